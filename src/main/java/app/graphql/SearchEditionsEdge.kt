/*
 * One search edge, pairing an optional cursor with an optional node.
 */
package app.graphql

data class SearchEditionsEdge(
        val cursor: String?,
        val node: Node?) {

    override fun toString(): String {
        return "Edge(cursor=$cursor, node=$node)"
    }
}
