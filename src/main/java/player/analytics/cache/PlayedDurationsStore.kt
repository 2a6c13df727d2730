/*
 * Maps content ids to played-duration records, which other code reads while holding lock.
 */
package player.analytics.cache

import app.analytics.session.SessionDuration

class PlayedDurationsStore {
    // Guarded by lock
    val durations = HashMap<String, SessionDuration>()
    val lock = Any()

    fun removeDuration(contentId: String, source: SessionDuration) {
        synchronized(lock) {
            // Removes the entry only when the stored record is this same instance, so a replaced
            // record is left in place.
            if (durations[contentId] === source) {
                durations.remove(contentId)
            }
        }
    }
}
