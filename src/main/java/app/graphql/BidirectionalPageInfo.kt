/*
 * Holds cursors and next/previous flags for paging both ways; toString prints it under the name
 * PageInfo.
 */
package app.graphql

public data class BidirectionalPageInfo(
  public val startCursor: String?,
  public val endCursor: String?,
  public val hasNextPage: Boolean,
  public val hasPreviousPage: Boolean,
) {
  public override fun toString(): String =
      "PageInfo(startCursor=$startCursor, endCursor=$endCursor, hasNextPage=$hasNextPage, hasPreviousPage=$hasPreviousPage)"
}
