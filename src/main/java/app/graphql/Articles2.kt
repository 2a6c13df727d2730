/*
 * Holds a page of article edges with optional paging info.
 */
package app.graphql

data class Articles2(
    val edges: ArrayList<*>,
    val pageInfo: PageInfo2?,
) {
  override fun toString(): String = "Articles(edges=$edges, pageInfo=$pageInfo)"
}
