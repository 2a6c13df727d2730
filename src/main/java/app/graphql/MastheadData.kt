package app.graphql

/**
 * The findMastheadQuickNav response data: the masthead, which may be absent.
 */
data class MastheadData(
    val findMasthead: QuickNavData?
) {
  override fun toString() = "Data(findMasthead=$findMasthead)"
}
