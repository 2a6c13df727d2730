/*
 * Forwards each playback state and player event to the ConvivaAgent, keeping whatever session the
 * agent hands back so later events go to the current session. release gives any live session back
 * to the agent and drops the reference, so the next state starts without a session.
 */
package app.analytics2

import android.content.Context
import app.analytics.SessionObserver
import app.logging4.SubscriberRegistry
import app.playback4.PlaybackState2
import app.audio.player.PlayerEvent
import com.google.android.gms.internal.ads.r90_2

class ConvivaAudioTracker(
    context: Context,
    private val convivaAgent: ConvivaAgent,
    private val audioMetadataFactory: r90_2,
) : SessionObserver {
    var session: ConvivaSession? = null

    override suspend fun onPlaybackState(state: PlaybackState2) {
        // The agent decides whether to keep, replace or end the session. Its result, possibly
        // null, always overwrites the stored one.
        session = convivaAgent.processPlayerState(state, session, audioMetadataFactory)
    }

    override suspend fun onPlayerEvent(event: PlayerEvent) {
        convivaAgent.reportPlayerEvent(event, session)
    }

    override fun release() {
        SubscriberRegistry.lock.log("AnalyticEvent: Release")
        session?.let {
            convivaAgent.releaseSession(it, true)
        }
        session = null
    }

}
