/*
 * Holds the played-duration source for each content ID. MediaCloseReporter reads sources under
 * this same lock, so every access to the map must synchronize on it.
 */
package playback.tracking

import java.util.HashMap
import playback.source.PlayedDurationSource

/**
 * Thread-safe registry for [PlayedDurationSource] entries keyed by content ID.
 */
class PlayedDurations {
    val lock = Any()
    val sources = HashMap<String, PlayedDurationSource>()

    // Removes the entry only while it still maps to this exact source.
    fun removeSource(contentId: String, source: PlayedDurationSource) {
        synchronized(lock) {
            // A missing key reads as null, which never matches, so removal is then a no-op.
            if (sources[contentId] === source) {
                sources.remove(contentId)
            }
        }
    }
}
