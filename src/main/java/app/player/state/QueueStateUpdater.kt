/*
 * The large player's edits of the queue: update() drops what can no longer play, add(id) queues
 * an article's narration at the end of the listener's own queue, which plays right after the
 * active track (or moves a queued track there), remove(id) takes a track off the queue through the
 * player, move(from, to) reorders the listener's queue. The queue is the player's QueueStore; the
 * active track stays active.
 */
package app.player.state

import app.player.ui2.PlayerController
import playerusecase.PlayerUseCase
import playerusecase.QueueStore
import tracks.Track

class QueueStateUpdater(
    private val queueStore: QueueStore,
    private val playerController: PlayerController,
    private val playerUseCase: PlayerUseCase,
) {
    suspend fun update() {
        val queue = queueStore.queue.value
        if (queue.tracks.isEmpty()) return
        val playable = playerUseCase.filterPlayableTracks(queue.tracks)
        if (playable != queue.tracks) {
            queueStore.set(playable, queue.playlistType, queue.activeTrack?.id)
        }
    }

    /** next: right after the active track instead of at the end. */
    suspend fun add(mediaId: String, next: Boolean = false) {
        val queue = queueStore.queue.value
        if (queue.activeTrack?.id == mediaId) return
        // A track already queued (a row of the queue's own menu) moves to its new place.
        val queued = queue.tracks.firstOrNull { it.id == mediaId }
        val added = if (queued != null) listOf(queued.copy(playlistType = CUSTOM_QUEUE)) else playerUseCase.getAudioArticles(listOf(mediaId)).mapNotNull { article ->
            val content = article.content
            val audio = content.audio ?: return@mapNotNull null
            Track(
                id = content.id,
                contentId = content.id,
                url = audio.url,
                type = "article",
                title = content.title,
                playlistType = CUSTOM_QUEUE,
                index = queue.tracks.size,
                durationMs = audio.duration * 1000L,
            )
        }
        if (added.isEmpty()) return
        val rest = queue.tracks.filter { it.id != mediaId }
        val afterActive = rest.indexOfFirst { it.id == queue.activeTrack?.id } + 1
        val at = if (next) afterActive else afterActive + rest.drop(afterActive).takeWhile { it.playlistType == CUSTOM_QUEUE }.size
        val tracks = rest.toMutableList().apply { addAll(at, added) }
        queueStore.set(tracks, queue.playlistType, queue.activeTrack?.id)
    }

    suspend fun remove(mediaId: String) {
        playerController.removeFromQueue(mediaId)
    }

    /** from and to: places in the listener's queue, which starts right after the active track. */
    fun move(from: Int, to: Int) {
        val queue = queueStore.queue.value
        val size = customQueueOf(queue).size
        if (from !in 0 until size || to !in 0 until size || from == to) return
        val tracks = queue.tracks.toMutableList()
        tracks.add(queue.activeIndex + 1 + to, tracks.removeAt(queue.activeIndex + 1 + from))
        queueStore.set(tracks, queue.playlistType, queue.activeTrack?.id)
    }
}
