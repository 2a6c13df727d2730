/*
 * Groups renderable articles under a section name for sectioned display.
 */
package app.renderable

data class RenderableSectionedArticles(
    val sectionName: String,
    val articles: List<RenderableArticle>
)
