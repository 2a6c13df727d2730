/*
 * Maps content IDs to playback sources; the HashMap is not synchronized itself, so all access goes
 * through lock.
 */
package playback.tracking

import java.util.HashMap
import playback.source.PlaybackSource

/**
 * Thread-safe registry for [PlaybackSource] entries keyed by content ID.
 */
internal class PlaybackSourceRegistry {
    val lock = Any()
    val sources = HashMap<String, PlaybackSource>()

    // Removes the entry only while it still maps to this exact source.
    fun removeSource(contentId: String, source: PlaybackSource) {
        synchronized(lock) {
            // Uses reference identity, not equals, so an equal but distinct source leaves the
            // entry in place.
            if (sources[contentId] === source) {
                sources.remove(contentId)
            }
        }
    }
}
