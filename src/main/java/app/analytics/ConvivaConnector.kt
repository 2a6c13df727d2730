package app.analytics

import account.link.AccountFetcher
import app.analytics2.AppStateTracker
import app.analytics2.ConvivaVideoTracker
import app.analytics2.VideoViewTracker
import app.config.RemoteConfigSource
import app.device.AppStateRepository
import app.playback4.PlaybackState
import app.playback4.PlayerListenerBase
import app.playback4.PreparingState
import app.playback4.StoppedState
import app.audio.player.PlayerEvent
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.logging4.d_2
import ki1.d0_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Routes playback events to each agent.
 */
class ConvivaConnector(
    private val ioDispatcher: CoroutineDispatcher,
    convivaVideoAgent: ConvivaVideoTracker,
    brightcoveVideoAgent: VideoViewTracker,
    private val convivaAppStateAgent: AppStateTracker,
    private val getAccountUseCase: AccountFetcher,
    private val configService: RemoteConfigSource,
    private val appStateRepository: AppStateRepository,
) {
    private val scope = CoroutineScope(d0_2.e() + ioDispatcher)
    /**
     * The Conviva agent always gets each event before the Brightcove one, and enabledAgents keeps
     * this order.
     */
    private val agents = listOf<VideoAgent>(convivaVideoAgent, brightcoveVideoAgent)

    /**
     * Volatile so a value written in handleEvent is seen by replayEvents running on another
     * thread.
     */
    @Volatile
    private var trackingEnabled = false

    /**
     * By keeping track of observers, we can detach them later.
     */
    private val observers = hashMapOf<PlayerListenerBase, AudioRelationLoader>()

    init {
        // Runs for the life of scope and forwards every app state to the app-state agent.
        scope.launch {
            appStateRepository.appState.collect { appState ->
                convivaAppStateAgent.onAppStateChanged(appState)
            }
        }
    }

    /**
     * Agents to forward to; the Brightcove agent only when enabled in remote config.
     */
    val enabledAgents get() = agents.filter { agent ->
        when(agent) {
            is VideoViewTracker -> configService.isEnabled(RemoteConfigKey.ANALYTICS_BRIGHTCOVE)
            else -> true
        }
    }

    /**
     * Stops and forgets the observer of [playerStateNotifier];
     * a player without an observer is a no op.
     */
    internal fun detachPlayer(playerStateNotifier: PlayerListenerBase) {
        d_2.a.a("detach player service ${playerStateNotifier.hashCode()}")
        // Removing the entry first means a repeated detach finds nothing and cancels nothing.
        observers.remove(playerStateNotifier)?.apply { 
            d_2.a.a("Stopping observer")
            job?.cancel()
        }
    }

    /**
     * Push event to any enabled agent.
     */
    internal suspend fun handleEvent(messenger: AudioRelationLoader, event: PlaybackState) {
        if (event is PreparingState) {
            // End a session that is still being tracked before starting a new one.
            if (trackingEnabled) {
                // This call forwards the stop to every enabled agent and clears trackingEnabled,
                // so the old session ends before the new one is prepared.
                handleEvent(messenger, StoppedState())
            }
            d_2.a.a("Fetch user tracking id")
            val account = getAccountUseCase.fetchCurrentUser()
            enabledAgents.forEach { _ ->
            }
        }
        d_2.a.a("Forwarding Event ${messenger.hashCode()}: $event")
        enabledAgents.forEach { agent ->
            agent.onPlaybackState(event)
        }
        // Set only after the agents have the event, so replayEvents drops player events until
        // Preparing has been forwarded.
        if (event is PreparingState) {
            trackingEnabled = true
        } else if (event is StoppedState) {
            trackingEnabled = false
        }
    }

    /**
     * Forwards [event] to the enabled agents while tracking is active.
     */
    suspend fun replayEvents(event: PlayerEvent) {
        // Player events that arrive before a Preparing state or after a Stopped state are dropped.
        if (!trackingEnabled) {
            return
        }
        enabledAgents.forEach { agent ->
            agent.onPlayerStateEvent(event)
        }
    }
}
