/*
 * The player's queue as one object that the use case fills and the player controller plays from:
 * the tracks in order, the playlist they came from and the index of the active one (-1 when none).
 */
package playerusecase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tracks.Track

class QueueStore {
    data class Queue(
        val tracks: List<Track> = emptyList(),
        val playlistType: String = "",
        val activeIndex: Int = -1
    ) {
        val activeTrack: Track?
            get() = tracks.getOrNull(activeIndex)
    }

    private val _queue = MutableStateFlow(Queue())
    val queue: StateFlow<Queue> = _queue

    fun set(tracks: List<Track>, playlistType: String, selectedTrackId: String?) {
        _queue.value = Queue(tracks, playlistType, tracks.indexOfFirst { it.id == selectedTrackId })
    }

    /** Makes [trackId] the active track; false when it is not queued. */
    fun select(trackId: String): Boolean {
        val current = _queue.value
        val index = current.tracks.indexOfFirst { it.id == trackId }
        if (index < 0) return false
        _queue.value = current.copy(activeIndex = index)
        return true
    }

    fun remove(trackId: String) {
        val current = _queue.value
        val index = current.tracks.indexOfFirst { it.id == trackId }
        if (index < 0) return
        val active = when {
            index < current.activeIndex -> current.activeIndex - 1
            index == current.activeIndex -> -1
            else -> current.activeIndex
        }
        _queue.value = current.copy(tracks = current.tracks - current.tracks[index], activeIndex = active)
    }

    fun move(offset: Int): Track? {
        val current = _queue.value
        val index = current.activeIndex + offset
        if (index !in current.tracks.indices) return null
        _queue.value = current.copy(activeIndex = index)
        return current.tracks[index]
    }
}
