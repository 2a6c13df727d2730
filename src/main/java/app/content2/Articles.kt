/*
 * Wraps a list of edges, any of which may be null.
 */
package app.content2

data class Articles(
  val edges: List<Edges?>,
)
