/*
 * Pairs a list of article sections with the index to select first.
 */
package app.renderable

data class RenderableSectionList(
    val initialSelectedIndex: Int,
    val sections: List<RenderableSectionedArticles>
)
