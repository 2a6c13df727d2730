/*
 * Bundles a video-home click handler as a no-argument callback, casting the untyped target and
 * item by kind. Kind 0 logs a calendar click and starts a widget-refresh coroutine, kind 1
 * forwards the event and both indices to a callback, and kinds 2 and above send a
 * continue-listening download parameter. Arguments that don't match the kind fail at the cast with
 * a ClassCastException.
 */
package app.videohome

import app.layout.WidgetRefreshContinuation
import app.insider.ui.EventUiModel
import app.logging4.SubscriberRegistry
import app.navigation2.PodcastDownloadUiParam
import app.podcast.ui.EpisodeUiModel
import app.ui.compose5.ContinuePlayingRailCallbacks
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import kotlinx.coroutines.launch

class VideoHomeActionTask(
    private val target: Any?,
    private val item: Any?,
    private val collectionIndex: Int,
    private val itemIndex: Int,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() { when (kind) {
            0 -> {
                val fragment = target as VideoHomeFragment
                val it_1 = item as EventUiModel
                val viewModel = fragment.calendarViewModel
                SubscriberRegistry.instance.log("Calendar click for ${it_1} at position ${itemIndex} in collection ${collectionIndex}")
                // The continuation gets shifted positions, so collection index 0 and item index 3
                // arrive as 2 and 4.
                viewModel.viewModelScope.launch(block = WidgetRefreshContinuation(viewModel, it_1, "carousel", collectionIndex + 2, itemIndex + 1, null))
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val it = target as (EventUiModel, Int, Int) -> Any?
                val it_1 = item as EventUiModel
                it.invoke(it_1, collectionIndex, itemIndex)
            }
            2 -> {
                val it = target as EpisodeUiModel?
                val it_1 = item as ContinuePlayingRailCallbacks
                // A null episode makes the click do nothing.
                it?.let {
                    val episodeId = it.episodeId
                    it_1.onDownloadActionClick(PodcastDownloadUiParam(collectionIndex + 1, episodeId, "continue_listening", itemIndex + 1))
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val it = target as (PodcastDownloadUiParam) -> Any?
                val it_1 = item as EpisodeUiModel
                val episodeId_1 = it_1.episodeId
                // Both indices become one-based here, so collection 0 and item 2 are sent as 1 and
                // 3.
                it.invoke(PodcastDownloadUiParam(collectionIndex + 1, episodeId_1, "continue_listening", itemIndex + 1))
            }
        } }
}
