/*
 * Holds forward and backward page flags with an optional end cursor.
 */
package app.graphql

public data class PageInfo(
  public val hasNextPage: Boolean,
  public val hasPreviousPage: Boolean,
  public val endCursor: String?,
)
