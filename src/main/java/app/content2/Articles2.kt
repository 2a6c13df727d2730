/*
 * Wraps a list of nullable edge entries, printed as Articles.
 */
package app.content2

data class Articles2(
  val edges: List<NodeWrapper?>,
) {
  override fun toString(): String = "Articles(edges=${edges})"
}
