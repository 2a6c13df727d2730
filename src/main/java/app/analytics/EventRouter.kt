/*
 * Gates playback analytics so that only one PlayerStateForwarder, the primary, reaches the tracker
 * list. setPrimaryObserver switches the primary and flips the active flags. dispatchEvent forwards
 * lifecycle states and records in hasStarted whether a session is open. notifyObservers passes
 * player events only while that session is open, and a PreparingState that arrives during an open
 * session first closes it with a StoppedState.
 */
package app.analytics

import account.link.AccountFetcher
import app.analytics2.ConvivaAudioTracker
import app.playback4.PlaybackState2
import app.playback4.PreparingState
import app.playback4.StoppedState
import app.audio.player.PlayerEvent
import applog.Analytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class EventRouter(
    val ioDispatcher: CoroutineDispatcher,
    convivaAudioAgent: ConvivaAudioTracker,
    val getAccountUseCase: AccountFetcher
) {
    val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    @Volatile
    var hasStarted = false

    // Analytics Agents
    val observers = listOf<SessionObserver>(
        convivaAudioAgent,
    )

    val pendingTraces = HashMap<Any?, Any?>()

    // Observer Primária
    @Volatile
    var primaryObserver: PlayerStateForwarder? = null

    /**
     * Events from non-primary forwarders are dropped. hasStarted changes only after the observers
     * have run, so the nested StoppedState call resets it to false before the new PreparingState
     * sets it back to true.
     */
    suspend fun dispatchEvent(observer: PlayerStateForwarder, event: PlaybackState2) {
        if (primaryObserver != observer) return
        if (event is PreparingState) {
            if (hasStarted) {
                dispatchEvent(observer, StoppedState())
            }
            Analytics.logger.logDebug("Fetch user tracking id")
            getAccountUseCase.fetchCurrentUser()
        }
        Analytics.logger.logDebug("Forwarding Event: ${event}")
        observers.forEach { it.onPlaybackState(event) }
        if (event is PreparingState) {
            hasStarted = true
        } else if (event is StoppedState) {
            hasStarted = false
        }
    }

    suspend fun notifyObservers(observer: PlayerStateForwarder, event: PlayerEvent) {
        if (primaryObserver != observer) return
        if (!hasStarted) return
        observers.forEach { it.onPlayerStateEvent(event) }
    }

    /**
     * Clears the old primary's active flag and sets the new one's, so the new forwarder replays
     * its current state on its next reportState; passing the current primary only logs.
     */
    fun setPrimaryObserver(observer: PlayerStateForwarder) {
        Analytics.logger.logDebug("Switching primary observer to ${observer}")
        if (primaryObserver != observer) {
            primaryObserver?.active = false
            primaryObserver = observer
            observer.active = true
        }
    }
}
