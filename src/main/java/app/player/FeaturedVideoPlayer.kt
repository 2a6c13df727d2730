/*
 * Drives one shared compact video player for a featured track. It turns load, visibility, pause
 * and host-lifecycle signals into play, pause, stop and release calls on the controller, and
 * publishes the UI flags through a state flow. load records the track and resets per-track flags
 * when the media or enabled setting changes. startPlayback then goes through preparePlayback,
 * which launches on the attached lifecycle's coroutine scope, picks a start position and hands it
 * to playVideo. dispose, ON_PAUSE and ON_DESTROY undo that work in growing depth. addObserver must
 * run before playback can start, because preparePlayback returns early without a lifecycle.
 */
package app.player

import android.view.SurfaceHolder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.media3.common.Player
import app.playback.PlayerType
import analytics.VideoPlayerController
import app.dispatch18.TaggedHolder
import app.math.UrlUtils
import app.playback4.PlaybackBuffering
import app.playback4.PlaybackState
import app.player.model.EventVideoTrack
import app.video.VideoTrack
import app.video.home.ItemIdParam
import crashreporting.CrashReportHub
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * The class is both the screen-facing API and the lifecycle observer. All of its mutable flags are
 * plain vars that are read and written from lifecycle callbacks and from coroutines on the
 * lifecycle scope.
 */
class FeaturedVideoPlayer(
    private val mainDispatcher: CoroutineDispatcher,
    private val videoPlayerManager: VideoPlayerController,
    private val featuredEventUseCases: CrashReportHub,
    private val getVideoAutoplayEnabledUseCase: TaggedHolder
) : PlayerActions(), PlayerScreen {

    override val stateFlow: MutableStateFlow<List<Any>>
        get() = mutableListState
    override val eventFlow: StateFlow<VideoControlUiState>
        get() = mutableUiState

    /**
     * The holder is kept so that stop can later tell whether a surface is attached. getVideoPlayer
     * may create and attach the player here if none exists yet.
     */
    override fun attachSurface(surface: SurfaceHolder) {
        this.surfaceHolder = surface
        getVideoPlayer().player?.setVideoSurfaceHolder(surface)
        Timber.tag("LiskovPlayer").d("Surface attached")
    }

    /**
     * Flips showCaption and reports each direction to the controller at most once until ON_PAUSE
     * or ON_DESTROY clears the flags. Example: on, off, on sends "compact" true, then false, and
     * the second on sends nothing.
     */
    override fun updateCompactState() {
        val newCaption = !uiState.value.showCaption
        uiState.value = uiState.value.copy(showCaption = newCaption)

        if (newCaption && !compactOnApplied) {
            videoPlayerManager.setCaptionsState("compact", true)
            compactOnApplied = true
        } else if (!newCaption && !compactOffApplied) {
            videoPlayerManager.setCaptionsState("compact", false)
            compactOffApplied = true
        }
    }

    companion object {
        private const val MODULE = "LiskovPlayer"
    }

    /**
     * Works as a play/pause toggle. Because && binds tighter than ||, the test reads (ready and
     * playWhenReady) or (not ready and isPlaying). When true, the player pauses and the pause is
     * marked as manual. Otherwise playback restarts with live seek allowed.
     */
    override fun pausePlayback() {
        if (!liveObserving) {
            startObservers()
        }
        wantsPlayback = true
        val player = getVideoPlayer()
        if (isReady() && player.player?.playWhenReady == true || !isReady() && player.player?.isPlaying == true) {
            pausedByUser = true
            manualPauseRequested = true
            player.pause("manual", "compact")
        } else {
            pausedByUser = false
            startPlayback(shouldResume = false, allowLiveSeek = true)
        }
    }

    /**
     * Treats the track as unchanged only when every listed field matches. Playback URLs are
     * compared with their query stripped, so two URLs that differ only after "?" count as the same
     * media.
     */
    override fun load(track: VideoTrack, enabled: Boolean, compact: Boolean) {

        val other = currentTrack
        val sameMedia =
            other?.id == track.id &&
            other?.isLive == track.isLive &&
            other?.isLiveContent == track.isLiveContent &&
            other?.title == track.title &&
            other?.posterUrl == track.posterUrl &&
            other?.videoId == track.videoId &&
            other?.playbackUrl?.let { UrlUtils.stripQuery(it) } == track.playbackUrl?.let { UrlUtils.stripQuery(it) } &&
            other?.captionTrack == track.captionTrack
        val sameSetting = this.enabled == enabled
        // Skipping here keeps an already visible player with identical media and setting from
        // being restarted.
        if (visible && sameMedia && sameSetting) {
            Timber.tag(MODULE).d("Player already visible and metadata not change, ignored.")
            return
        }

        Timber.tag(MODULE).d("Player visible >>>")

        // Clearing savedPosition makes a new track start from the fetched position instead of the
        // previous track's offset. The pause flags are cleared so that the old user pause does not
        // carry over.
        if (!sameMedia || !sameSetting) {
            Timber.tag(MODULE).d("Media item changing, reload player with new media item")
            stopPlayback()
            currentTrack = track
            this.enabled = enabled
            this.compactMode = compact
            savedPosition = 0L
            lastSavedPosition = 0L
            pausedByUser = false
            manualPauseRequested = false
            pausedOnInvisible = false
        }

        visible = true
        destroyed = false

        // Starts live-status collection only when shouldObserveLive says no matching observer is
        // running.
        if (shouldObserveLive(track)) {
            observeLiveStatus(track.id)
        }
        if (isPlaybackAllowed()) {
            // A user pause on a ready player is honoured by showing controls over the current
            // frame rather than resuming.
            if (pausedByUser && isReady()) {
                Timber.tag(MODULE).d("Playback allowed, but was paused by user.")
                uiState.value = uiState.value.copy(
                    showControls = true,
                    showThumbnail = false,
                    showShutter = false,
                    showError = false
                )
            } else {
                Timber.tag(MODULE).d("Playback allowed, request to play.")
                wantsPlayback = true
                // allowLiveSeek follows manualPauseRequested, so only a track the user paused
                // manually may seek when playback resumes.
                startPlayback(
                    shouldResume = true,
                    allowLiveSeek = manualPauseRequested
                )
            }
        } else {
            Timber.tag(MODULE).d("Playback NOT allowed.")
            uiState.value = uiState.value.copy(showThumbnail = true, showError = false)
        }
    }

    override fun callbacks(): PlayerCallbacks {
        return selfCallbacks
    }

    override fun resumeIfEnabled() {
        if (enabled) {
            wantsPlayback = true
            startPlayback(shouldResume = false, allowLiveSeek = false)
        }
    }

    /**
     * Returns at once when already invisible, so repeated calls do nothing. A position is saved
     * only when the player is ready, playback has started, the state is not buffering, and either
     * the user paused manually or the track is explicitly not live. A null track never qualifies.
     */
    override fun dispose() {
        if (!visible) return

        Timber.tag(MODULE).d("<<< player invisible")

        val player = videoPlayerManager
        player.pause("auto", "compact")

        uiState.value = uiState.value.copy(
            showThumbnail = true,
            showError = false
        )
        if (isReady()) {
            if (manualPauseRequested || currentTrack?.isLive == false) {
                if (player.playbackStarted && uiState.value.playbackState != PlaybackBuffering) {
                    savedPosition = player.player?.takeIf { player.playbackStarted }?.currentPosition ?: 0L
                }
            }
            // Records whether the user pause was in effect at the moment the player left the
            // screen.
            pausedOnInvisible = pausedByUser
        }
        visible = false
        wantsPlayback = false
        destroyed = false
    }

    /**
     * Despite its name, this tears the player down. destroyed starts true and load sets it false,
     * so this runs only after a load and only once until the next load.
     */
    override fun start() {
        if (destroyed) return

        Timber.tag(MODULE).d("Container destroyed")
        stopPlayback()
        cancelObservers()
        pausedByUser = false
        manualPauseRequested = false
        pausedOnInvisible = false
        destroyed = true
    }

    /**
     * The null check makes repeated calls no-ops. clearVideoSurface unbinds the video output from
     * the player.
     */
    override fun stop() {
        if (surfaceHolder == null) return
        surfaceHolder = null
        getVideoPlayer().player?.clearVideoSurface()
        Timber.tag(MODULE).d("Surface detached")
    }

    private val listState = MutableStateFlow<List<Any>>(emptyList())
    private val uiState = MutableStateFlow(VideoControlUiState())
    /**
     * The autoplay setting is read once and cached for isReady. isPlaybackAllowed, in contrast,
     * queries the setting again on every call.
     */
    private val isAutoplayEnabled = lazy {
        getVideoAutoplayEnabledUseCase.isAutoplayEnabled()
    }

    private var currentTrack: VideoTrack? = null
    private var enabled: Boolean = false
    private var visible: Boolean = false
    private var savedPosition: Long = 0L
    private var lastSavedPosition: Long = 0L
    private var wantsPlayback = false
    /**
     * Starts true so that start() does nothing until load marks the player live.
     */
    private var destroyed: Boolean = true
    private var pausedByUser: Boolean = false
    private var manualPauseRequested = false
    private var pausedOnInvisible: Boolean = false
    /**
     * These two flags guard the mute reports in updateCompactMode. The Applied pair below guards
     * the caption reports in updateCompactState.
     */
    private var compactOnSent = false // reported once until reset
    private var compactOffSent = false // reported once until reset

    private var compactOnApplied = false // reported once until reset
    private var compactOffApplied = false // reported once until reset
    private var isPaused = false
    private var lifecycle: Lifecycle? = null
    private var liveObserving: Boolean = false
    private var compactMode: Boolean = false
    private var surfaceHolder: SurfaceHolder? = null
    /**
     * The "none" value means no live observer. shouldObserveLive compares this with the track id,
     * and cancelObservers restores it.
     */
    private var currentEventId: String = "none"

    private val enabledByDefault = true

    private var stateJobA: Job? = null
    private var stateJobB: Job? = null
    private var stateJobC: Job? = null
    private var stateJobD: Job? = null
    private var liveStatusJob: Job? = null
    private var pendingJob: Job? = null
    private var playbackStateJob: Job? = null

    /**
     * Each callback rebuilds state from the current uiState value, so a change in playing keeps
     * the last buffering value and the reverse.
     */
    init {
        videoPlayerManager.onIsPlayingChanged = { isPlaying ->
            handlePlaybackChanged(isPlaying, uiState.value.isBuffering)
        }
        videoPlayerManager.onRenderedFirstFrame = { handleRenderStarted() }
        videoPlayerManager.onBufferingChanged = { isBuffering ->
            handlePlaybackChanged(uiState.value.isPlaying, isBuffering)
        }
    }

    private val mutableUiState = uiState
    private val mutableListState = listState
    /**
     * Holds the class itself as its callbacks object, which callbacks() returns.
     */
    private val selfCallbacks: PlayerCallbacks = this


    /**
     * The controller is stopped only if an item or playback has started. The UI is always reset to
     * idle with thumbnail and shutter shown.
     */
    private fun stopPlayback() {
        val player = getVideoPlayer()

        if (player.itemStarted || player.playbackStarted) {
            Timber.tag(MODULE).d("Stopping playback")
            player.stopPlayback()
        }

        uiState.value = uiState.value.copy(
            isPlaying = false,
            isBuffering = false,
            playbackState = PlaybackState.Idle,
            showControls = false,
            showThumbnail = true,
            showShutter = true
        )
    }

    /**
     * Stores the mute value returned by the controller, so the UI shows what was actually applied,
     * not what was requested.
     */
    private fun applyCompact(isMuted: Boolean) {
        val actual = getVideoPlayer().setMutedState(isMuted)
        uiState.value = uiState.value.copy(isMuted = actual)
    }

    /**
     * Reports each mute direction once until a reset. The early return keeps a call with enabled
     * true from also reaching the off branch.
     */
    private fun updateCompactMode(enabled: Boolean) {
        if (enabled && !compactOnSent) {
            videoPlayerManager.setMuteState("compact", true)
            compactOnSent = true
            return
        }
        if (!enabled && !compactOffSent) {
            videoPlayerManager.setMuteState("compact", false)
            compactOffSent = true
        }
    }

    /**
     * ON_PAUSE stops playback and observers, forces muted with captions hidden, and clears
     * savedPosition. The cleared report flags let the next toggles be reported again.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                Timber.tag(MODULE).d("Page caller is paused")
                isPaused = true
                stopPlayback()
                cancelObservers()
                compactMode = true
                uiState.value = uiState.value.copy(isMuted = true, showCaption = false)
                savedPosition = 0L
                pausedByUser = false
                pausedOnInvisible = false
                compactOnSent = false
                compactOffSent = false
                compactOnApplied = false
                compactOffApplied = false
            }

            // When playback is not allowed but the player was loaded, live observation is
            // restarted, because ON_PAUSE cancelled all observers.
            Lifecycle.Event.ON_RESUME -> {
                Timber.tag(MODULE).d("Page caller is resumed, isVisible=$visible, enabled=$enabled")
                isPaused = false
                if (isPlaybackAllowed()) {
                    startPlayback(shouldResume = true, allowLiveSeek = false)
                } else
                    if (!destroyed) {
                        currentTrack?.let {
                            if (shouldObserveLive(it)) {
                                Timber.tag(MODULE)
                                    .d("Observing live status for video track: ${it.id}")
                                observeLiveStatus(it.id)
                            }
                        }
                    }
            }

            // Runs the start() teardown first, then clears every flag. The player is released
            // before its reference and the audio-focus handler's reference are nulled. Finally the
            // observer unregisters so no further events arrive.
            Lifecycle.Event.ON_DESTROY -> {
                Timber.tag(MODULE).d("Host caller is destroyed")
                start()
                visible = false
                wantsPlayback = false
                pausedByUser = false
                manualPauseRequested = false
                pausedOnInvisible = false
                enabled = false
                savedPosition = 0L
                lastSavedPosition = 0L
                compactOnSent = false
                compactOffSent = false
                compactOnApplied = false
                compactOffApplied = false
                val player = getVideoPlayer()
                if (player.playbackStarted) {
                    player.stopPlayback()
                }
                player.detachPlayer()
                player.player?.release()
                player.audioFocusHandler.releaseFocus()
                player.audioFocusHandler.player = null
                player.player = null
                player.resetState()
                Timber.tag(MODULE).d("Player released")
                Timber.tag(MODULE).d("detach lifecycle")
                lifecycle?.removeObserver(this)
                lifecycle = null
            }

            else -> Unit
        }
    }

    /**
     * Flips mute against the current UI value. The mute change is then reported through
     * updateCompactMode's once-per-direction guard.
     */
    override fun toggleMode() {
        val target = !uiState.value.isMuted
        applyCompact(target)
        compactMode = target
        updateCompactMode(target)
    }

    override fun isReady(): Boolean = isAutoplayEnabled.value

    /**
     * Returns early for the same lifecycle so the observer is never added twice. Any state other
     * than RESUMED, for example STARTED, counts as paused.
     */
    override fun addObserver(owner: LifecycleOwner) {
        Timber.tag(MODULE).d("attach lifecycle")
        val currentLifecycle = owner.lifecycle
        if (lifecycle == currentLifecycle) return

        lifecycle?.removeObserver(this)
        lifecycle = currentLifecycle
        currentLifecycle.addObserver(this)
        isPaused = (lifecycle?.currentState != Lifecycle.State.RESUMED)
        playbackStateJob?.cancel()
        playbackStateJob = lifecycle?.coroutineScope?.launch {
        }
    }

    /**
     * Hides the thumbnail only once a frame has actually rendered.
     */
    private fun handleRenderStarted() {
        uiState.value = uiState.value.copy(showThumbnail = false)
    }

    /**
     * The thumbnail is hidden when playing starts, but it is not shown again when playing stops.
     */
    private fun handlePlaybackChanged(isPlaying: Boolean, isBuffering: Boolean) {
        val current = uiState.value
        uiState.value = current.copy(
            isPlaying = isPlaying,
            isBuffering = isBuffering,
            showThumbnail = if (isPlaying) false else current.showThumbnail
        )
    }

    /**
     * Tests for a missing player before getOrCreatePlayer, so attachPlayer runs only when this
     * call created the instance. Repeat mode is set on every call: REPEAT_MODE_ONE for trailer
     * event tracks, and REPEAT_MODE_OFF for everything else, including tracks that are not
     * EventVideoTrack.
     */
    fun getVideoPlayer(): VideoPlayerController {
        val track = currentTrack as? EventVideoTrack
        val isTrailer = track?.isTrailer == true
        val type = PlayerType.COMPACT
        val newInstance = videoPlayerManager.player == null
        val newPlayer = videoPlayerManager.getOrCreatePlayer(type)
            .also { it.repeatMode = if (isTrailer) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF }
        if (newInstance) {
            videoPlayerManager.attachPlayer(newPlayer)
        }
        return videoPlayerManager
    }

    /**
     * Trace: with a different id, live content returns true. With the same id and an active job it
     * returns false. With the same id and a finished or null job it returns true, so observation
     * restarts.
     */
    private fun shouldObserveLive(track: VideoTrack?): Boolean {
        if (track == null) return false
        val sameEvent = currentEventId == track.id
        // an observer for the same event only counts while its job is still active
        val activeJob = if (sameEvent) liveStatusJob?.isActive != true else false
        return track.isLiveContent && (!sameEvent || activeJob)
    }

    /**
     * Resetting currentEventId makes the next shouldObserveLive treat any track as a new event.
     */
    fun cancelObservers() {
        stateJobA?.cancel(); stateJobA = null
        stateJobB?.cancel(); stateJobB = null
        stateJobC?.cancel(); stateJobC = null
        stateJobD?.cancel(); stateJobD = null
        liveStatusJob?.cancel(); liveStatusJob = null
        pendingJob?.cancel(); pendingJob = null
        liveObserving = false
        currentEventId = "none"
        Timber.tag(MODULE).d("cancelling all observers")
    }

    /**
     * Hides the thumbnail immediately, before the position is known. A failure restores the
     * thumbnail and also shows the error.
     */
    fun startPlayback(shouldResume: Boolean, allowLiveSeek: Boolean) {
        uiState.value = uiState.value.copy(showThumbnail = false)
        preparePlayback(
            onReadyForPlayback = { startPosition ->
                currentTrack?.let { track ->
                    getVideoPlayer().playVideo(track, startPosition, shouldResume, allowLiveSeek, "compact")
                }
            },
            onFailed = {
                uiState.value = uiState.value.copy(showThumbnail = true, showError = true)
            }
        )
    }

    private inline fun preparePlayback(
        noinline onReadyForPlayback: (Long) -> Unit,
        noinline onFailed: (Throwable) -> Unit
    ) {
        // With no track or no attached lifecycle, nothing launches and no failure callback runs.
        val track = currentTrack ?: return
        val lifecycle = lifecycle ?: return
        lifecycle.coroutineScope.launch {
            try {
                // A positive savedPosition wins. Otherwise the position comes from
                // fetchInitialPosition.
                onReadyForPlayback(savedPosition.takeIf { it > 0L } ?: fetchInitialPosition(track.videoId, track.isLive))
            } catch (e: Exception) {
                // Cancellation is rethrown so that the lifecycle scope can cancel the job instead
                // of reporting it as a playback failure.
                if (e is CancellationException) throw e
                onFailed(e)
            }
        }
    }

    /**
     * Every condition must hold. enabledByDefault is fixed at true, and the autoplay setting is
     * read fresh here.
     */
    private fun isPlaybackAllowed(): Boolean {
        return enabled && visible && enabledByDefault && getVideoAutoplayEnabledUseCase.isAutoplayEnabled() && !isPaused
    }

    /**
     * The previous collector is cancelled first so only one runs. Each true emission restarts
     * playback if it is allowed at that moment. currentEventId is set even when no lifecycle
     * exists and the job is null.
     */
    private fun observeLiveStatus(eventId: String) {
        liveStatusJob?.cancel()
        liveStatusJob = lifecycle?.coroutineScope?.launch {
            featuredEventUseCases.observeLiveStatus(eventId).collect { isLive ->
                if (isLive && isPlaybackAllowed()) {
                    startPlayback(shouldResume = true, allowLiveSeek = false)
                }
            }
        }
        currentEventId = eventId
    }

    /**
     * bypass receives track.isLive, so live tracks always start at 0. Any lookup error other than
     * cancellation is logged and yields 0.
     */
    private suspend fun fetchInitialPosition(eventId: String?, bypass: Boolean): Long {
        if (bypass) return 0L
        if (eventId == null) return 0L

        return try {
            featuredEventUseCases.getPlaybackPosition(ItemIdParam(eventId))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Timber.e(e, "Failed to get initial playback position for videoId: $eventId")
            0L
        }
    }

    /**
     * Wraps the block in a launch on this lifecycle's coroutine scope and returns the job so the
     * caller can cancel it.
     */
    private inline fun Lifecycle.launchSuspend(crossinline block: suspend () -> Unit): Job {
        return coroutineScope.launch {
            block()
        }
    }

    /**
     * Each state job is cancelled before it is replaced, so repeated calls never leave duplicates.
     * Live observation does not depend on the lifecycle check. liveObserving is set in every case,
     * which stops pausePlayback from calling this again until cancelObservers clears it.
     */
    private fun startObservers() {
        val lifecycle = lifecycle

        if (lifecycle != null) {
            stateJobB?.cancel()
            stateJobB = lifecycle.launchSuspend { }

            stateJobA?.cancel()
            stateJobA = lifecycle.launchSuspend { }

            stateJobD?.cancel()
            stateJobD = lifecycle.launchSuspend { }

            stateJobC?.cancel()
            stateJobC = lifecycle.launchSuspend { }
        }

        val eventTrack = currentTrack?.takeIf { shouldObserveLive(it) }
        if (eventTrack != null) {
            Timber.tag(MODULE).d("Observing live status for video track: ${eventTrack.id}")
            observeLiveStatus(eventTrack.id)
        }

        liveObserving = true
    }
}
