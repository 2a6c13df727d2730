/*
 * Pairs an optional page node with its optional pagination cursor string.
 */
package app.graphql

data class Edge(
    val node: Node2?,
    val cursor: String?
)
