/*
 * Tracks the analytics of the pooled video players: one tracker per player holder (started on the
 * manager's scope and context when a page is selected), stopped when the page goes away.
 */
package app.playeranalytics

import app.player2.VideoPlayerHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class PlayerAnalyticsManager(
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate),
    val context: CoroutineContext = Dispatchers.Main.immediate,
) {
    val trackers: MutableMap<VideoPlayerHolder, PlayerTracker> = java.util.concurrent.ConcurrentHashMap()

    /** Stops tracking the holder's player; a later selection starts a new tracker. */
    fun untrack(holder: VideoPlayerHolder) {
        trackers.remove(holder)?.let {
            it.active = false
            it.job?.cancel()
            it.job = null
        }
    }

    fun detach(holder: VideoPlayerHolder) = untrack(holder)
}
