/*
 * Groups six non-null article headline strings into one immutable value.
 */
package app.renderable

data class RenderableArticleHeadline(
    val title: String,
    val rubric: String,
    val section: String,
    val flyTitle: String,
    val byLine: String,
    val dateline: String,
)
