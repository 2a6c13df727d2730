package app.content2

/** An edge of a section's related articles: the article teaser it leads to. */
data class Edges(
    val node: ArticleTeaserNode?,
)
