/*
 * Builds a reducer over the downloads UI state. Variant 0 empties the list that belongs to the
 * given content type. Any other variant switches to that type and turns off edit and keep-tab.
 */
package app.foryou.downloads

import app.scrollstate.ForYouDownloadsUiState

class ContentTypeUpdate(
    private val contentType: marker.ContentType,
    private val variant: Int,
) : Function1<ForYouDownloadsUiState, ForYouDownloadsUiState> {
    override fun invoke(state: ForYouDownloadsUiState): ForYouDownloadsUiState = when (variant) {
        0 -> {
            when (contentType) {
                // ARTICLES empties only groups and PODCASTS empties only beans. The other list is
                // left unchanged.
                marker.ContentType.ARTICLES -> state.copy(groups = kotlin.collections.emptyList())
                marker.ContentType.PODCASTS -> state.copy(beans = kotlin.collections.emptyList())
            }
        }
        else -> state.copy(contentType = contentType, isEditing = false, keepTab = false)
    }
}
