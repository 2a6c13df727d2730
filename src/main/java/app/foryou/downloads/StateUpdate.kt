/*
 * Reducer that replaces the dialog in the downloads UI state. Variant 0 wraps an ItemSource value
 * in LoadedState, and other variants wrap a ListSource value in ContentState.
 */
package app.foryou.downloads

import app.scrollstate.ContentState
import app.scrollstate.ForYouDownloadsUiState
import app.scrollstate.ItemSource
import app.scrollstate.ListSource
import app.scrollstate.LoadedState
import app.scrollstate.ScrollSource

class StateUpdate(
    private val payload: ScrollSource,
    private val variant: Int,
) : Function1<ForYouDownloadsUiState, ForYouDownloadsUiState> {
    override fun invoke(state: ForYouDownloadsUiState): ForYouDownloadsUiState = when (variant) {
        // The payload subtype must match the variant. A mismatch throws ClassCastException.
        0 -> state.copy(dialog = LoadedState((payload as ItemSource).value))
        else -> state.copy(dialog = ContentState((payload as ListSource).value))
    }
}
