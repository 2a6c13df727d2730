package app.graphql

/**
 * The podcast of an article found by its URL: only its show (id and sponsor) is selected.
 */
data class ShowData(
    val show: Show2?
) {
  /**
   * Prints under the GraphQL type's name, "Podcast".
   */
  override fun toString() = "Podcast(show=$show)"
}
