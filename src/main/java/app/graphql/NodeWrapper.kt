package app.graphql

/** One edge of the editions search (NodeWrapperAdapter reads it): the edition found, when the server sent one. */
data class NodeWrapper(
    val node: Node4?,
)
