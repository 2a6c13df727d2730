/*
 * PlayerController wraps a replaceable PlaybackController core and re-exposes its session,
 * playlist, pressed and progress state. Each kind has an outer MutableStateFlow that holds the
 * current inner StateFlow. syncStateFlows points these at the core's flows, and the shared flows
 * follow whichever inner flow is set. setController swaps cores in a fixed order: detach the old
 * surface, switch the playlist, resync the flows, rebind the pending surface, unmute, then release
 * the old core. Commands read the core once and do nothing when it is null, except currentVolume,
 * which then reports 1.0.
 */
package app.playback2

import androidx.media3.exoplayer.ExoPlayer
import app.analytics.PlayerAnalyticSession
import app.config.PlayerConfig
import app.countdown.TimerCountdown
import app.state2.StateDispatcher
import app.exo.ExoMediaSourceFactory
import app.logging.PlayerLog
import app.media.AnalyticProvider
import app.media.MediaDataSource
import app.playlist.PlaylistDataSource
import app.state.FinishedState
import app.state.IdleState
import app.state.InitialReason
import app.state.PlaybackProgress
import app.state.TimerOption
import app.video2.VideoSurfaceStateHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class PlayerController(
    val playerId: String, exoPlayer: ExoPlayer, mediaDataSource: MediaDataSource,
    exoMediaSourceFactory: ExoMediaSourceFactory, playlistDataSource: PlaylistDataSource, playerConfig: PlayerConfig,
    immediateDispatcher: CoroutineDispatcher, defaultDispatcher: CoroutineDispatcher, playerAnalyticSession: PlayerAnalyticSession,
    analyticProvider: AnalyticProvider, streamVolumeMonitor: AudioVolumeMonitor, stateDispatcher: StateDispatcher?,
) {
    /**
     * A SupervisorJob keeps one failing child from cancelling the other shared flows; release
     * cancels the whole scope.
     */
    val scope = CoroutineScope(SupervisorJob() + defaultDispatcher)

    /**
     * Each command reads this into a local first, so the null check and the later calls act on the
     * same instance.
     */
    var core: PlaybackController? = PlaybackController(
        immediateDispatcher, exoPlayer, exoMediaSourceFactory, mediaDataSource, playlistDataSource,
        playerConfig, playerAnalyticSession, analyticProvider,
        streamVolumeMonitor, stateDispatcher,
    )

    /**
     * The initial inner flows wrap MutableStateFlows that nothing else references, so they keep
     * their first value until syncStateFlows replaces them.
     */
    val sessionState = MutableStateFlow<Any?>(null).asStateFlow()
    val sessionFlow = MutableStateFlow<StateFlow<Any?>>(sessionState)

    val playlistState = MutableStateFlow<Any>(IdleState(InitialReason.DEFAULT)).asStateFlow()
    val playlistFlow = MutableStateFlow<StateFlow<Any>>(playlistState)

    val pressedState = MutableStateFlow(false).asStateFlow()
    val pressedFlow = MutableStateFlow<StateFlow<Boolean>>(pressedState)

    val progressState = MutableStateFlow(PlaybackProgress(0L, 0L)).asStateFlow()
    val progressFlow = MutableStateFlow<StateFlow<PlaybackProgress>>(progressState)

    /**
     * Starts as PlayerActive and is set to PlayerReleased only by release.
     */
    val metadataFlow = MutableStateFlow<Any>(PlayerActive)
    val metadataState = metadataFlow.asStateFlow()
    /**
     * Surface holder rebound to each new core in setController; release clears it.
     */
    var pendingTrack: VideoSurfaceStateHolder? = null

    // Each shared flow follows whichever inner state flow is currently set
    val sessionShared = sessionFlow.transformLatest(StateCombiner<Any?>(0))
        .stateIn(scope, SharingStarted.WhileSubscribed(5000L), sessionFlow.value.value)
    /**
     * WhileSubscribed(5000) stops the upstream 5 seconds after the last subscriber leaves, and the
     * initial value is read from the inner flow at construction.
     */
    val playlistShared = playlistFlow.transformLatest(StateCombiner<Any>(1))
        .stateIn(scope, SharingStarted.WhileSubscribed(5000L), playlistFlow.value.value)
    val pressedShared = pressedFlow.transformLatest(StateCombiner<Boolean>(2))
        .stateIn(scope, SharingStarted.WhileSubscribed(5000L), pressedFlow.value.value)
    val progressShared = progressFlow.transformLatest(StateCombiner<PlaybackProgress>(3))
        .stateIn(scope, SharingStarted.WhileSubscribed(5000L), progressFlow.value.value)

    init {
        // Runs after the property initializers, so the shared flows start from the placeholder
        // values (null, idle, false, zero progress) and only pick up the core's flows once
        // collected.
        syncStateFlows()
    }

    open suspend fun currentVolume(): Float {
        val controller = core ?: return 1.0f
        // The volume is read on the core's immediate dispatcher through VolumeQuery variant 0.
        return withContext(controller.immediateDispatcher, VolumeQuery(controller, 0))
    }

    suspend fun resumeTeaser() {
        core?.resume("teaser", "auto")
    }

    suspend fun setController(controller: PlaybackController?) {
        val previous = core
        // Returns early when the new controller equals the current one, so nothing is unbound or
        // released.
        if (previous == controller) return
        previous?.unbindSurface(null)
        core = controller
        if (controller != null) {
            // The previous playlist id is null when there was no previous core.
            val previousId = previous?.playlistId
            val playlistId = controller.playlistId
            if (playlistId != null) {
                (controller.playlistSource.value as PlaylistDataSource).switchPlaylist(playlistId, previousId, false)
            }
        }
        // When the new controller is null, syncStateFlows does nothing, so the outer flows keep
        // following the old core's state flows.
        syncStateFlows()
        // Move the pending surface to the new controller, or clear it when there is none
        pendingTrack?.let { holder -> core?.bindSurface(holder) } ?: core?.unbindSurface(null)
        // Every swap leaves the new core unmuted.
        setMutedAsync(false, null)
        // The old core is released last, after the new one already has the surface.
        previous?.release()
    }

    suspend fun resume(interactionSource: String?) {
        core?.resume(interactionSource, "manual")
    }

    fun syncStateFlows() {
        core?.let {
            sessionFlow.value = it.sessionState
            progressFlow.value = it.progressState
            playlistFlow.value = it.playlistState
            pressedFlow.value = it.pressedState
        }
    }

    fun release() {
        // The released marker is published before the core is released and the scope is cancelled,
        // which also stops the shared flows.
        metadataFlow.value = PlayerReleased
        core?.release()
        scope.cancel()
        pendingTrack = null
        PlayerLog.log("Player $playerId released")
    }

    fun setMuted(interactionSource: String?, muted: Boolean) {
        val controller = core
        // A repeated call with the current mute state does nothing, so no event is tracked twice.
        if (controller != null && muted != controller.muted) {
            controller.muted = muted
            controller.applyVolume()
            controller.surfaceHolder?.let { holder ->
                holder.state.update { it.copy(muted = muted) }
            }
            val tracker = controller.sessionTracker
            // A null source becomes an empty string, which skips tracking, as does having no
            // current media.
            val source = interactionSource ?: ""
            if (source.length != 0 && tracker.owner.controller.currentMedia != null) {
                if (muted) {
                    // Action 0 is tracked for mute and action 1 for unmute.
                    tracker.track(source, MuteEventAction(0))
                } else {
                    tracker.track(source, MuteEventAction(1))
                }
            }
            controller.publishState()
        }
    }

    suspend fun setMutedAsync(muted: Boolean, interactionSource: String?) {
        core?.let { PlaybackController.setMutedAsync(it, muted, interactionSource) }
    }

    fun setTimer(option: TimerOption) {
        val controller = core ?: return
        val timer = controller.timer
        // The existing timer is cancelled before the new option is applied.
        timer.cancel()
        when (option) {
            is TimerOption.Delayed -> timer.job = timer.scope.launch(block = TimerCountdown(timer, option))
            TimerOption.AfterCurrent -> timer.stopAfterCurrent = true
        }
    }

    suspend fun stop() {
        core?.let { PlaybackController.stop(it) }
    }

    suspend fun playOrResume(interactionSource: String?) {
        val controller = core ?: return
        val playlistState = controller.playlistState
        // An idle or finished playlist starts over; any other state resumes with the manual
        // trigger.
        if (playlistState.value !is IdleState && playlistState.value !is FinishedState) {
            controller.resume(interactionSource, "manual")
        } else {
            controller.start(interactionSource, null)
        }
    }
}
