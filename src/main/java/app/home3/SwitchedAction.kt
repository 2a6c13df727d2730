/*
 * Runs one of eleven small actions picked by kind, each reading its three untyped arguments
 * through casts fixed by that kind. An argument of the wrong type makes the cast throw
 * ClassCastException when the action runs, not when it is built. Some actions only call back into
 * supplied lambdas. Others build log text, block on an event API call, launch a view model task or
 * queue page tracking.
 */
package app.home3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.welredor.android.EventProperties
import com.welredor.android.EventTrackerImpl
import com.welredor.android.event.api.model.ClientInfo
import app.actions.TrackingAction
import app.coroutines4.CoroutineTask
import app.coroutines6.ViewModelBase
import app.episodes.EpisodeViewModel
import app.episodes.StateUpdate
import app.task2.DownloadState2
import app.listing.ListingItem
import app.model.episode.Episode
import app.pages.PageView
import app.pagetracking.PageEvent
import app.pagetracking.PageTracker
import app.playback.PlaybackContext
import app.support3.PaywallOffering
import app.suspend.SwitchedSuspendLambda
import app.tracking.TrackingComponents
import app.bridge3.EventApiImpl
import app.tracking.events.SegmentEventProcessor
import app.util.Callbacks
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SwitchedAction(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                // A null state is not DOWNLOADED, so it takes the onNotDownloaded branch.
                val state = this.first as DownloadState2?
                val onDownloaded = this.second as () -> Any?
                val onNotDownloaded = this.third as () -> Any?
                if (state == DownloadState2.DOWNLOADED) {
                    onDownloaded()
                } else {
                    onNotDownloaded()
                }
                return Unit
            }
            1 -> {
                // The position passed on is an index into this list, not a list item index.
                val syncedIndices = this.first as ArrayList<Int>
                val listState = this.second as LazyListState
                val onIndex = this.third as (Int) -> Any?
                val firstVisible = listState.firstVisibleItemIndex
                // Position of the last synced index that is not past the first visible item
                var position: Int? = null
                // The loop never breaks, so the last entry in list order that passes the test
                // wins. With syncedIndices [0, 4, 9] and firstVisible 5, entries 0 and 4 match and
                // the position is 1. An empty list or a first visible item before every entry
                // gives null, and onIndex is not called.
                for (index in syncedIndices) {
                    if (firstVisible >= index) {
                        // indexOf returns the first occurrence, so a repeated entry maps to its
                        // earliest position.
                        position = syncedIndices.indexOf(index)
                    }
                }
                if (position != null) {
                    onIndex(position)
                    return position
                }
                return null
            }
            2 -> {
                val components = this.first as TrackingComponents
                val info = this.second as ClientInfo
                val properties = this.third as EventProperties?
                val api = components.eventApi as EventApiImpl
                val url = info.url
                // runBlocking blocks the calling thread until the suspend lambda finishes, then
                // returns that lambda's result as this action's result.
                return runBlocking(EmptyCoroutineContext, SwitchedSuspendLambda(api, url, properties, null, 19))
            }
            3 -> {
                val source = this.first as String?
                val processor = this.second as SegmentEventProcessor
                val newSegments = this.third as Set<*>
                // Only reads sizes to build the log text; the processor's segments are left
                // unchanged.
                val oldSize = processor.segments.size
                val newSize = newSegments.size
                return "SegmentEventProcessor::setSegmentState($source) - old size: $oldSize, new size: $newSize"
            }
            4 -> {
                return EventTrackerImpl.describeEvent(this.first as String?, this.second as EventProperties?, this.third)
            }
            5 -> {
                val value = this.first as String?
                val onValue = this.second as (String, String?) -> Any?
                val other = this.third as String?
                if (value != null && !value.isBlank()) {
                    onValue(value, other)
                }
                return Unit
            }
            6 -> {
                val value = this.first as String?
                val onOpen = this.second as ((Any?, String) -> Any?)?
                val episode = this.third as Episode
                // Both the value and the callback must be present; otherwise nothing happens.
                if (value != null && onOpen != null) {
                    onOpen(episode.id, value)
                }
                return Unit
            }
            7 -> {
                val viewModel: ViewModelBase = this.first as EpisodeViewModel
                val item = this.second as ListingItem
                val context = this.third as PlaybackContext
                // The state update runs synchronously on the calling thread before the task is
                // launched on the view model's scope.
                viewModel.updateState(StateUpdate(6))
                viewModel.scope.launch(block = CoroutineTask(viewModel, item, context, null, 10))
                return Unit
            }
            8 -> {
                val page = this.first as PageView
                val name = this.second as String?
                val properties = this.third as EventProperties?
                val id = page.id
                // When properties is null, the third line of the message is the text null.
                var propertiesText: String? = null
                if (properties != null) {
                    propertiesText = "properties: $properties"
                }
                // trimMargin removes the leading blanks up to each '|' and drops the blank first
                // and last lines, which leaves three lines: id, name and properties.
                return "Page event tracked (id: $id)\n                           |name: $name\n                           |$propertiesText\n                        ".trimMargin()
            }
            9 -> {
                val tracker = this.first as PageTracker
                val event = this.second as PageEvent?
                val properties = this.third as EventProperties?
                val action = TrackingAction(20, event, properties)
                // Tracking is queued through Callbacks with the tracker rather than called here
                // directly.
                Callbacks.runWith(tracker, action)
                return Unit
            }
            else -> {
                val onLinkClick = this.first as (Any?, String) -> Any?
                val offering = this.second as PaywallOffering
                val isActive = this.third as MutableState<Boolean>
                // The flag makes this a one-shot action: the first call clears it and opens the
                // terms link, and later calls do nothing until something sets the flag back to
                // true.
                if (isActive.value) {
                    isActive.value = false
                    onLinkClick(offering.termsUrl, "terms")
                }
                return Unit
            }
        }
    }
}
