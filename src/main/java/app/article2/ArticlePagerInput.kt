/*
 * Pairs a toc list of untyped entries with an article index that may be null.
 */
package app.article2

data class ArticlePagerInput(
        val toc: List<Any>,
        val articleIndex: Int?,
)
