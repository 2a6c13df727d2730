/*
 * The played-duration source of one content id in playback.tracking.PlayedDurations: the session
 * key under which its tracker counts the time actually played. The player's analytics sessions that
 * register these (the first commit's playback.tracking.PlaybackSourceRegistry over
 * playback.source.PlaybackSource) stand nowhere in the tree, so none is registered in the build and
 * a media_close goes without a played duration, as its reporter allows.
 */
package playback.source

class PlayedDurationSource(val sessionKey: String, val durationTracker: Tracker) {
    fun interface Tracker {
        fun playedDurationMs(sessionKey: String): Long?
    }
}
