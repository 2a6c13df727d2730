/*
 * The player's queue as the build queue screen drives it: whether a queue is playing, the service
 * that turns content items into a new queue of tracks, the store the queue is put in and the
 * playback settings.
 */
package player

import playerusecase.PlayerUseCase
import playerusecase.QueueStore
import queue.ItemsAction
import queue.SetQueueParams
import queue.TrackList
import tracks.Track
import trackmapping.toArticleTrack
import items.ArticleItem

class ChapterController(queueStore: QueueStore, playerUseCase: PlayerUseCase) {
    val activeQueueChecker = ActiveQueueChecker(queueStore)
    val queueService = QueueService()
    val queueStore = QueueItemsStore(playerUseCase)
    val playbackSettings = PlaybackModeSettings()

    /** A queue is active while it holds tracks. */
    class ActiveQueueChecker(private val queueStore: QueueStore) {
        fun hasActiveQueue(): Boolean = queueStore.queue.value.tracks.isNotEmpty()
    }

    /** A new queue: the articles of the list as tracks, in order; its id is the track it starts at. */
    class QueueService {
        fun createQueue(trackList: TrackList): ContentQueue {
            val items = trackList.trackIds.mapIndexedNotNull { index, item ->
                (item as? ArticleItem)?.let { toArticleTrack(it, "weekly", 0, index, 0) }
            }
            return ContentQueue(trackList.entryId.ifEmpty { items.firstOrNull()?.id.orEmpty() }, items)
        }
    }

    data class ContentQueue(val queueId: String, val items: List<Track>)

    /** Puts the action's tracks in the player's queue, the first one selected. */
    class QueueItemsStore(private val playerUseCase: PlayerUseCase) {
        suspend fun dispatch(action: ItemsAction) {
            val tracks = action.items
            if (tracks.isEmpty()) return
            playerUseCase.setQueue(SetQueueParams(tracks, tracks.first().id, "custom", true, false))
        }
    }

    /** The playback mode that the next playback starts in. */
    class PlaybackModeSettings {
        var mode: Int = 0
            private set

        fun setMode(mode: Int) {
            this.mode = mode
        }
    }
}
