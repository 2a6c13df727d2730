/*
 * Holds one pager session: its table of contents plus optional child, title and playlist data.
 */
package article.pager

data class ArticlePagerSession(
    val toc: List<Any>,
    val childIndexes: List<Any> = emptyList(),
    val titlesOverridden: Map<Any, Any> = emptyMap(),
    val playlistCollectionIds: List<Any> = emptyList(),
)
