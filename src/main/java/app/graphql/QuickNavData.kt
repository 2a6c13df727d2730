package app.graphql

/**
 * The masthead of the findMastheadQuickNav query: only its quickNav links are selected. The list
 * and each of its entries may be null.
 */
data class QuickNavData(
    val quickNav: List<QuickNav2?>?
) {
  /**
   * Prints under the GraphQL field's type name, "FindMasthead".
   */
  override fun toString() = "FindMasthead(quickNav=$quickNav)"
}
