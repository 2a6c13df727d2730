package app.graphql

/** One edge of a show's episodes: its node, which may be null. */
data class NodeWrapperData(
    val node: NodeData?,
)
