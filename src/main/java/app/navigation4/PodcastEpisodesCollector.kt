/*
 * Collects flow emissions for a show view model in one of two modes set by kind. Kind 0 pushes the
 * emitted list straight into view state. Any other kind turns audio records into deduplicated
 * search items and schedules a progress sync when they differ from the last synced list or a
 * resync is pending. pageState holds lastSyncedItems and needsResync and also serves as the lock
 * around them.
 */
package app.navigation4

import app.feed.events.ListLambda
import app.podcast.AudioRecord
import app.podcast.PodcastDetailHeaderColor
import app.brirarix.sync.SurfaceItemsParam
import app.progress.sync.SyncProgressUseCase
import app.sync.model.PlaybackSurface
import app.sync.model.SearchItem
import app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class PodcastEpisodesCollector(private val viewModel: PodcastShowViewModel, private val kind: Int) :
    FlowCollector<Any> {
    override suspend fun emit(content: Any) {
        when (kind) {
            0 -> {
                // An emission that is not a List throws ClassCastException here.
                val items = content as List<*>
                val initialState: PodcastDetailHeaderColor = PodcastShowViewModel.DARK_COLORS
                viewModel.updateState(ListLambda(items, 6))
            }
            else -> {
                val list = content as List<AudioRecord>
                val tracker = viewModel.pageState
                val searchItems = ArrayList<SearchItem>()
                for (item in list) {
                    val mediaItem = AppUtils.toMediaItemFromAudio(item)
                    if (mediaItem != null) {
                        searchItems.add(mediaItem)
                    }
                }
                val unique = HashSet<String>()
                val uniqueItems = ArrayList<SearchItem>()
                // Keeps the first item for each contentId, in their original order; records with
                // ids x, y, x give two items, x then y.
                for (item in searchItems) {
                    if (unique.add(item.contentId)) {
                        uniqueItems.add(item)
                    }
                }
                // Only resync when the item list changed or a resync was requested
                val update: SurfaceItemsParam? = synchronized(tracker) {
                    if (uniqueItems.isEmpty()) {
                        // An empty result clears the remembered list, so the next non-empty list
                        // always counts as changed.
                        tracker.lastSyncedItems = emptyList()
                        null
                    } else {
                        // The flag is read before it is cleared, so the sync request still carries
                        // true when a resync was asked for.
                        val needsResync = tracker.needsResync
                        if (uniqueItems != tracker.lastSyncedItems || needsResync) {
                            tracker.lastSyncedItems = uniqueItems
                            tracker.needsResync = false
                            SurfaceItemsParam(
                                PlaybackSurface.SHOW_PAGE,
                                uniqueItems,
                                needsResync,
                                tracker.scope,
                                false
                            )
                        } else {
                            null
                        }
                    }
                }
                // Scheduling happens after the synchronized block, so the sync call never runs
                // while pageState is locked.
                if (update != null) {
                    (tracker.syncUseCase as SyncProgressUseCase).scheduleSync(update)
                }
            }
        }
    }
}
