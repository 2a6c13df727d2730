/*
 * Click handler that packs a target and its arguments into one no-argument function, with kind
 * choosing how first and second are cast and used. Kinds 0, 2 and 3 shift the zero-based index and
 * position before passing them on; kind 1 forwards them unchanged. A wrong pairing of kind and
 * arguments fails at the casts.
 */
package videohome

import com.priraro.liskov.feature.video.home.VideoHomeFragment
import app.continueplaying.ui.ContinuePlayingRailCallbacks
import app.navigation4.PodcastDownloadUiActionParam
import app.download.InsiderActionCoroutine
import insiderevents.ChapterEvent
import kotlinx.coroutines.launch
import ol1.d_2
import podcasts.Episode

class HomeClickAction(val first: Any?, val second: Any?, val index: Int, val position: Int, val kind: Int) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val index = this.index
        val position = this.position
        when (kind) {
            0 -> {
                val fragment = first as VideoHomeFragment
                val chapterEvent = second as ChapterEvent
                val calendarViewModel = fragment.getCalendarViewModel()
                d_2.a.a("Calendar click for " + chapterEvent + " at position " + position + " in collection " + index)
                // Index is offset by 2 and position by 1, so index 0 and position 0 are passed as
                // 2 and 1. The coroutine runs in the calendar view model's scope.
                calendarViewModel.coroutineScope.launch(block = InsiderActionCoroutine(calendarViewModel, chapterEvent, "carousel", index + 2, position + 1))
            }
            1 -> {
                val function3 = first as Function3<ChapterEvent, Int, Int, Any?>
                val thumbnail = second as ChapterEvent
                // The caller-supplied function receives the raw zero-based values.
                function3.invoke(thumbnail, index, position)
            }
            2 -> {
                val episode = first as Episode?
                val continuePlayingRailCallbacks = second as ContinuePlayingRailCallbacks
                // A null episode makes this click do nothing.
                episode?.let {
                    val param = PodcastDownloadUiActionParam(index + 1, it.id, "continue_listening", position + 1)
                    continuePlayingRailCallbacks.onDownloadActionClick(param)
                }
            }
            else -> {
                val func2 = first as Function1<PodcastDownloadUiActionParam, Any?>
                val plusEpisode3 = second as Episode
                // Same parameters as kind 2, but the episode must be non-null and the handler is a
                // plain function instead of the rail callbacks.
                val param2 = PodcastDownloadUiActionParam(index + 1, plusEpisode3.id, "continue_listening", position + 1)
                func2.invoke(param2)
            }
        }
    }
}
