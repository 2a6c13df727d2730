/*
 * Maps content ids to playback session sources, and every access is meant to hold the shared lock.
 */
package player.analytics.cache

import app.analytics.session.PlaybackSessionSource

class ContentSourceMap {
    // Guarded by lock
    val sources = HashMap<String, PlaybackSessionSource>()
    val lock = Any()

    fun removeSource(
        contentId: String,
        source: PlaybackSessionSource,
    ) {
        synchronized(lock) {
            // The identity check removes the entry only if it still holds this exact source, so a
            // newer source stored under the same id stays.
            if (sources[contentId] === source) {
                sources.remove(contentId)
            }
        }
    }
}
