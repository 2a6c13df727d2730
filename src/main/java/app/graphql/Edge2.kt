/*
 * One paging edge: an optional cursor and an optional article-teaser node, printed by toString
 * under the label Edge.
 */
package app.graphql

data class Edge2(
  val cursor: String?,
  val node: Node3?
) {
  override fun toString(): String = "Edge(cursor=$cursor, node=$node)"
}
