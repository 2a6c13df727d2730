package app.graphql

/** One episode node as the podcast shows query reads it: only its published date, as it comes. */
data class NodeData(
    val publishedDate: Any?,
)
