package app.graphql

/**
 * One edge of an articles connection: its node, the article teaser, which may be null.
 */
data class NodeQuery(
    val node: ArticleNode?
) {
  /**
   * Prints under the GraphQL type's name, "Edge".
   */
  override fun toString() = "Edge(node=$node)"
}
