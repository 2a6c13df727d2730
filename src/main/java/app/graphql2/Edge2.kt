/*
 * Holds one paging edge: an optional cursor and an optional article node.
 */
package app.graphql2

data class Edge2(
    val cursor: String?,
    val node: ArticleNode?,
) {
    override fun toString(): String = "Edge(cursor=$cursor, node=$node)"
}
