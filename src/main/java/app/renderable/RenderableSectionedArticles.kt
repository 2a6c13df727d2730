/*
 * Groups article teasers under a section name for sectioned display (the weekly table of
 * contents' cards).
 */
package app.renderable

import app.content.feed.ArticleTeaser

data class RenderableSectionedArticles(
    val sectionName: String,
    val articles: List<ArticleTeaser>
)
