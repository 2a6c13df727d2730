package app.content2

/** An edge of a podcast episode's articles: the article, with its id, rubric and images. */
data class NodeWrapper(
    val node: LeadNode?,
)
