/*
 * Feed content item wrapping a show list, labelled by its id.
 */
package app.podcasts.feed

import ui.model.ShowListUiModel

data class ShowList(
    val id: String,
    val headline: String?,
    val showList: ShowListUiModel,
) : ContentItem() {
    override fun getLabel() = id
}
