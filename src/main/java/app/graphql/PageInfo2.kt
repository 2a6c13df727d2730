/*
 * Paging state: whether more pages follow or precede, plus the end cursor; toString labels it
 * PageInfo.
 */
package app.graphql

data class PageInfo2(
  val hasNextPage: Boolean,
  val hasPreviousPage: Boolean,
  val endCursor: String?
) {
  override fun toString(): String =
    "PageInfo(hasNextPage=$hasNextPage, hasPreviousPage=$hasPreviousPage, endCursor=$endCursor)"
}
