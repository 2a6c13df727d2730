/*
 * Stand-in for the app's events in the Firebase Realtime Database (firebase-database is served by
 * no registry here): the live events under a database path, as the video player's debug screen
 * (app.player.debug.VideoPlayerDebugViewModel) observes them. With no database it answers none.
 */
package app.realtime

import app.event.EventLiveState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class RealtimeEventRepository {
    /** The live events under [path] as the database changes: none without the database. */
    @Suppress("UNUSED_PARAMETER")
    fun observe(path: String): Flow<List<EventLiveState>> = emptyFlow()
}
