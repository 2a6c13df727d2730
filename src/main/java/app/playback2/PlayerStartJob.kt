/*
 * Coroutine body with two variants for a playback core. Variant 0 ends a playback that is
 * finishing: it clears the preparing and resumed flags, moves the state to idle, and launches a
 * report for the current media. Every other variant only unmutes the core.
 */
package app.playback2

import app.playlist.PlaylistDataSource
import app.report.TrackReportJob
import app.state.IdleState
import app.state.StartReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class PlayerStartJob(
    private val variant: Int,
    private val core: PlaybackController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (variant == 0) {
            // Yielding lets queued work run before the finishing flag is read.
            yield()
            val t = this.core
            // When not finishing, only the preparing flag is cleared and no report is made.
            if (!t.finishing.get()) {
                t.preparing = false
                return
            }
            t.preparing = false
            t.resumed = false
            // Snapshot the tracked session before the state is reset
            val conviva =
                t.sessionTracker.captureTrack()
            t.onPlaybackStateChanged(IdleState(StartReason.DEFAULT))
            val media = t.currentMedia
            if (media != null) {
                // The key from the playlist source is handed to the report job with the captured
                // session.
                val cueLoadJob = (t.playlistSource.value as PlaylistDataSource).trackKey(media)
                t.scope.launch(block = TrackReportJob(conviva, t, cueLoadJob))
            }
        } else {
            PlaybackController.setMutedAsync(this.core, false, null)
        }
    }
}
