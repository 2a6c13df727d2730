/*
 * One edge of the editions search: the edition found, when the server sent one.
 */
package app.graphql2

data class SearchEditionsEdge(
    val node: Node?,
)
