/*
 * Forwards each playback state and player event to the ConvivaAgent with the video metadata
 * dispatcher, keeping the session the agent returns so later events reach it. release gives any
 * live session back to the agent and clears the reference.
 */
package app.analytics2

import android.content.Context
import app.analytics.SessionObserver
import app.dispatch17.TaskDispatcher
import app.logging4.SubscriberRegistry
import app.playback4.PlaybackState2
import app.audio.player.PlayerEvent

class ConvivaVideoTracker(
    context: Context,
    private val convivaAgent: ConvivaAgent,
    private val verticalVideoMetadataFactory: TaskDispatcher
) : SessionObserver {
    var session: ConvivaSession? = null

    override suspend fun onPlaybackState(state: PlaybackState2) {
        // The returned session, possibly null, always replaces the stored one.
        session = convivaAgent.processPlayerState(state, session, verticalVideoMetadataFactory)
    }

    override suspend fun onPlayerEvent(event: PlayerEvent) {
        convivaAgent.reportPlayerEvent(event, session)
    }

    override fun release() {
        SubscriberRegistry.lock.log("AnalyticEvent: Release")
        session?.let {
            convivaAgent.releaseSession(it, true)
        }
        // Cleared even when no session existed, so a second release does nothing.
        session = null
    }

}
