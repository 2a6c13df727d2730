/*
 * Holds a nullable cursor string and a nullable BuildStateContinuation node.
 */
package app.graphql2

data class Edge(
	val cursor: String?,
	val node: BuildStateContinuation?,
)
