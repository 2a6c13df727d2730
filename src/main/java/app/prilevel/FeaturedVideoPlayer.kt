/*
 * Drives one compact video player for a featured-video UI. The UI supplies a surface, a lifecycle
 * owner and a content track. This class then prepares, plays, pauses, mutes and stops that track
 * through the shared VideoPlayerController, and publishes everything the UI draws as one immutable
 * value in a StateFlow. updateVideoTrack and the lifecycle callbacks decide through canPlay
 * whether playback may start. requestPlayback loads a saved start position in a coroutine and
 * hands the track to the controller, and startObservers copies the controller's flows into the
 * state. attachLifecycle must run before playback, because every coroutine here is launched in the
 * attached lifecycle's scope.
 */
package app.prilevel

import android.view.SurfaceHolder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle

import app.components.MultiRoleComponent
import app.config.ApiConfig
import app.content.ContentSource
import app.logging.Logger3
import app.media4.UrlUtils
import app.playback.PlayerType
import app.player2.VideoPlayerController
import app.playback4.ArticleTeaserData
import app.playback4.ErrorState
import app.sections.SectionState
import video.IdParam

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

/**
 * Featured video player backed by the compact player of [VideoPlayerController].
 */
internal class FeaturedVideoPlayer(
    private val mainDispatcher: CoroutineDispatcher,
    private val videoPlayerManager: VideoPlayerController,
    private val featuredEventUseCases: MultiRoleComponent,
    private val getVideoAutoplayEnabledUseCase: ApiConfig,
) : ExecutionContext(), FeaturedVideoComponents, LifecycleEventObserver {

    override val host: AppComponent = this

    // Observer jobs
    var observing = false
    /**
     * startObservers launches these four collectors and sets observing; cancelAllObservers clears
     * both. onCompactClick and requestPlayback check observing, so the collectors are launched
     * once per round rather than on every tap.
     */
    var durationJob: Job? = null
    var stateJob: Job? = null
    var liveJob: Job? = null
    var positionJob: Job? = null
    /**
     * lifecycleJob mirrors the lifecycle state into isPaused, and liveStatusJob collects live
     * status for currentEventId.
     */
    private var lifecycleJob: Job? = null
    private var liveStatusJob: Job? = null
    private var observerJob: Job? = null

    // Player state
    private val _state = MutableStateFlow(AudioClickLambda())
    /**
     * Every update replaces _state.value with a copy, so collectors see each change as a new
     * value.
     */
    override val state: StateFlow<AudioClickLambda> = _state
    /**
     * resumePosition is stored only in onInvisible and is used only when playback starts with
     * manualStart. It is reset to 0 on a track change, ON_PAUSE and ON_DESTROY.
     */
    var resumePosition = 0L
    var lastKnownPosition = 0L
    var wasPausedByUser = false
    /**
     * A compact-player pause sets both pausedByUser and pausedByUserCompact. A later tap clears
     * only pausedByUser, so pausedByUserCompact still selects resumePosition on the next
     * updateVideoTrack.
     */
    var pausedByUserCompact = false
    var pausedByUser = false
    var isMuted = false
    /**
     * The Sent pair guards notifyCompact and the SentOnce pair guards onExpandToggled. Each report
     * is sent at most once until ON_PAUSE or ON_DESTROY clears these flags.
     */
    var compactEnterSent = false
    var compactExitSent = false
    var compactEnterSentOnce = false
    var compactExitSentOnce = false

    override val items = MutableStateFlow<List<Any?>>(emptyList())

    // Configuration
    private val autoplayEnabled = lazy { getVideoAutoplayEnabledUseCase.isEnabled() }
    /**
     * The setting is read once, on first access, and then kept for the life of this object.
     * canPlay, by contrast, queries the use case on every call.
     */
    override val isAutoplayEnabled: Boolean get() = autoplayEnabled.value

    /**
     * canPlay requires this flag together with its other four conditions.
     */
    var canPlayByDefault = true

    /**
     * isDestroyed starts true, so onContainerDestroyed does nothing until updateVideoTrack has
     * shown a track. ON_RESUME also skips live observation while it is true.
     */
    private var isDestroyed = true

    // Video track
    var videoTrack: ContentSource? = null
    /**
     * "none" means no event is being observed. shouldObserveLive compares this value with the
     * track id so it does not relaunch a live collector for the same event.
     */
    private var currentEventId: String = "none"

    // Playback controls
    private var isVisible = false
    var isEnabled = false

    // Surface and lifecycle
    private var surface: SurfaceHolder? = null
    private var lifecycle: Lifecycle? = null
    /**
     * isPaused is true whenever the attached lifecycle is below RESUMED. lifecycleJob and
     * onStateChanged keep it current, and while it is true canPlay returns false.
     */
    var isPaused: Boolean = false

    // Internal state
    private var playbackRequested = false

    // ============================================================
    // INITIALIZATION
    // ============================================================

    init {
        // Controller callbacks write video size, the first rendered frame and play-when-ready
        // straight into the state. A rendered first frame hides the thumbnail.
        videoPlayerManager.videoSizeListener = { videoSize ->
            _state.value = _state.value.copy(videoSize = videoSize)
        }
        videoPlayerManager.renderedFirstFrameListener = {
            _state.value = _state.value.copy(showThumbnail = false)
        }
        videoPlayerManager.playWhenReadyListener = { playWhenReady ->
            _state.value = _state.value.copy(isPlaying = playWhenReady)
        }
    }

    // ============================================================
    // PUBLIC API - UI Methods
    // ============================================================

    override fun attachSurface(surface: SurfaceHolder) {
        this.surface = surface
        // getPlayerController creates and attaches a player when none exists, so attaching a
        // surface can be what creates the player.
        getPlayerController().player?.setVideoSurfaceHolder(surface)
        Logger3.tag("LiskovPlayer")
        Logger3.log("Surface attached")
    }

    override fun detachSurface() {
        // The guard makes repeated detach calls harmless.
        if (surface == null) return
        surface = null
        getPlayerController().player?.clearVideoSurface()
        Logger3.tag("LiskovPlayer")
        Logger3.log("Surface detached")
    }

    override fun attachLifecycle(lifecycleOwner: LifecycleOwner) {
        Logger3.tag("LiskovPlayer")
        Logger3.log("attach lifecycle")
        val lifecycle = lifecycleOwner.lifecycle
        // Re-attaching the same lifecycle does nothing. A different lifecycle replaces the old
        // observer, so events only ever come from one lifecycle.
        if (this.lifecycle == lifecycle) return
        this.lifecycle?.removeObserver(this)
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
        // isPaused is seeded from the current state so canPlay is correct before the collector
        // below delivers its first value.
        isPaused = this.lifecycle?.currentState != Lifecycle.State.RESUMED
        lifecycleJob?.cancel()
        lifecycleJob = this.lifecycle?.coroutineScope?.launch {
            lifecycle.currentStateFlow.collect { currentState ->
                isPaused = currentState != Lifecycle.State.RESUMED
            }
        }
    }

    override fun updateVideoTrack(videoTrack: ContentSource, enabled: Boolean, muted: Boolean) {
        val current = this.videoTrack
        // Two tracks count as the same only when both their id and their live flag match. With no
        // current track this is false, so the first track always counts as changed.
        val sameTrackId = current?.let { it.getId() == videoTrack.getId() && it.isLive() == videoTrack.isLive() }
            ?: false
        // Any differing field means a new media item. Stream URLs are compared with their query
        // stripped, so two URLs that differ only after the query separator do not reload the
        // player.
        val mediaItemChanged =
            !sameTrackId
                    || (current?.isEventBased() != videoTrack.isEventBased())
                    || (current?.getTitle() != videoTrack.getTitle())
                    || (current?.getDescription() != videoTrack.getDescription())
                    || (current?.getThumbnail() != videoTrack.getThumbnail())
                    || (current?.getStreamUrl()?.let { UrlUtils.stripQuery(it) } != videoTrack.getStreamUrl()?.let { UrlUtils.stripQuery(it) })
                    || (current?.getMetadata() != videoTrack.getMetadata())
        val enabledChanged = isEnabled != enabled
        // Ignore if already visible and nothing changed
        if (isVisible && (!mediaItemChanged && !enabledChanged)) {
            Logger3.tag("LiskovPlayer")
            Logger3.log("Player already visible and metadata not change, ignored.")
            return
        }
        Logger3.tag("LiskovPlayer")
        Logger3.log("Player visible >>>")
        // A change stops the old item and resets positions and pause flags, so a new track never
        // starts from an old resumePosition.
        if (mediaItemChanged || enabledChanged) {
            Logger3.tag("LiskovPlayer")
            Logger3.log("Media item changing, reload player with new media item")
            stopPlayback()
            this.videoTrack = videoTrack
            isEnabled = enabled
            isMuted = muted
            resumePosition = 0
            lastKnownPosition = 0
            pausedByUser = false
            pausedByUserCompact = false
            wasPausedByUser = false
        }
        isVisible = true
        isDestroyed = false

        // Live status is observed for event-based tracks even when playback is not allowed.
        if (shouldObserveLive(videoTrack)) {
            observeLiveStatus(videoTrack.getId())
        }
        // Check if can play
        val canPlay = canPlay()
        // Example: the track is enabled and visible, but the lifecycle is only STARTED. isPaused
        // is then true, so canPlay is false and the thumbnail is shown. ON_RESUME re-evaluates
        // later.
        if (canPlay) {
            // Check if video has already paused by user
            if (pausedByUser && isAutoplayEnabled) {
                Logger3.tag("LiskovPlayer")
                Logger3.log("Playback allowed, but was paused by user.")
                _state.value = _state.value.copy(
                    isPausedByUser = true,
                    showThumbnail = false,
                    isStopped = false,
                    hasError = false,
                )
                return
            } else {
                Logger3.tag("LiskovPlayer")
                Logger3.log("Playback allowed, request to play.")
            }
            playbackRequested = true
            // Passing pausedByUserCompact as manualStart makes onReadyForPlayback start at
            // resumePosition instead of the loaded saved position.
            requestPlayback(newPlayback = true, manualStart = pausedByUserCompact)
        } else {
            Logger3.tag("LiskovPlayer")
            Logger3.log("Playback NOT allowed.")
            _state.value = _state.value.copy(showThumbnail = true, hasError = false)
        }
    }

    /**
     * The isExpanded flag is flipped on every call. Only the first expand and the first collapse
     * are reported; later toggles just update the state until ON_PAUSE or ON_DESTROY clears the
     * SentOnce flags.
     */
    override fun onExpandToggled() {
        val value = _state.value
        _state.value = value.copy(isExpanded = !value.isExpanded)
        val expanded = _state.value.isExpanded
        val manager = videoPlayerManager
        if (expanded && !compactEnterSentOnce) {
            manager.reportExpandChange("compact", true)
            compactEnterSentOnce = true
            return
        }
        if (!expanded && !compactExitSentOnce) {
            manager.reportExpandChange("compact", false)
            compactExitSentOnce = true
        }
    }

    /**
     * Each tap toggles between pause and play.
     */
    override fun onCompactClick() {
        // Start all observers
        if (!observing) {
            startObservers()
        }
        playbackRequested = true
        val controller = getPlayerController()
        // With autoplay on, "playing" means playWhenReady, so a player that is still buffering
        // towards play gets paused. With autoplay off it means isPlaying, so a buffering player is
        // not paused and playback is requested again instead.
        if (isAutoplayEnabled) {
            // If is playing, then pause.
            if (controller.player?.playWhenReady == true) {
                pausedByUser = true
                pausedByUserCompact = true
                // Pause from compact player by origin button
                controller.pause("manual", "compact")
                return  // Stop immediately
            } // If is not playing, then continue to playback, pausedByUser = false
        } else {
            // If is playing, then pause.
            if (controller.player?.isPlaying == true) {
                pausedByUser = true
                pausedByUserCompact = true
                // Pause from compact player by origin button
                controller.pause("manual", "compact")
                return  // Stop immediately
            } // If is not playing, then continue to playback, pausedByUser = false
        }
        // Next to playback
        pausedByUser = false
        // With manualStart true, playback starts from resumePosition and is reported as "manual".
        // resumePosition is 0 unless onInvisible stored a position.
        requestPlayback(newPlayback = false, manualStart = true)
    }

    override fun onMuteToggled() {
        // The state takes the mute value the controller actually applied, while the isMuted field
        // takes the requested value. notifyCompact reports only the first mute and the first
        // unmute.
        val newMute = !_state.value.isMuted
        applyMuted(newMute)
        isMuted = newMute
        notifyCompact(newMute)
    }

    override fun onInvisible() {
        // Already invisible
        if (!isVisible) return
        Logger3.tag("LiskovPlayer")
        Logger3.log("<<< player invisible")
        // Hiding the player pauses it with reason "auto" and shows the thumbnail again.
        videoPlayerManager.pause("auto", "compact")
        _state.value = _state.value.copy(showThumbnail = true, hasError = false)

        // Keep the resume position when autoplay is enabled and the video
        // was paused from the compact player or is not live
        if (isAutoplayEnabled) {
            // With autoplay on, the current position is saved when the user paused from the
            // compact player or the track is known not to be live. Otherwise the previous
            // resumePosition is kept.
            if (pausedByUserCompact || videoTrack?.isLive() == false) {
                if (videoPlayerManager.isPlayerReady
                    && _state.value.playerState != ArticleTeaserData
                ) {
                    resumePosition = videoPlayerManager.player?.getCurrentPosition() ?: 0
                }
            }
            wasPausedByUser = pausedByUser
        }
        // Reset states for next round
        isVisible = false
        // Clearing isVisible means the next updateVideoTrack goes past its "already visible"
        // shortcut, even when the track is unchanged.
        playbackRequested = false
        isDestroyed = false
    }

    override fun onReattach() {
        // Playback restarts for any enabled track without consulting canPlay. With manualStart
        // false, it starts from the loaded saved position.
        if (isEnabled) {
            playbackRequested = true
            requestPlayback(newPlayback = false, manualStart = false)
        }
    }

    override fun onContainerDestroyed() {
        // This runs once per shown track: isDestroyed is set at the end and cleared again by
        // updateVideoTrack or onInvisible. The track, isEnabled and resumePosition survive, and
        // the player is not released here.
        if (isDestroyed) return
        Logger3.tag("LiskovPlayer")
        Logger3.log("Container destroyed")

        stopPlayback()
        // Cancel all job
        cancelAllObservers()

        pausedByUser = false
        pausedByUserCompact = false
        wasPausedByUser = false
        isDestroyed = true
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // ON_PAUSE stops playback and observers and forces the state to muted and collapsed.
            // It also clears resumePosition and the report flags. pausedByUserCompact is left as
            // it is.
            Lifecycle.Event.ON_PAUSE -> {
                Logger3.tag("LiskovPlayer")
                Logger3.log("Page caller is paused")
                isPaused = true
                stopPlayback()
                cancelAllObservers()
                isMuted = true
                _state.value = _state.value.copy(isMuted = true, isExpanded = false)
                resumePosition = 0
                pausedByUser = false
                wasPausedByUser = false
                compactEnterSent = false
                compactExitSent = false
                compactEnterSentOnce = false
                compactExitSentOnce = false
            }
            Lifecycle.Event.ON_RESUME -> {
                Logger3.tag("LiskovPlayer")
                Logger3.log("Page caller is resumed, isVisible=$isVisible, enabled=$isEnabled")
                isPaused = false
                // If playback is allowed, a new playback starts from the saved position. Otherwise
                // only live observation is restored for a track that is still shown, because
                // ON_PAUSE cancelled it.
                if (canPlay()) {
                    requestPlayback(newPlayback = true, manualStart = false)
                    return
                }
                if (!isDestroyed) {
                    val track = videoTrack
                    if (track != null && shouldObserveLive(track)) {
                        Logger3.tag("LiskovPlayer")
                        Logger3.log("Observing live status for video track: " + track.getId())
                        observeLiveStatus(track.getId())
                    }
                }
            }
            // ON_DESTROY performs the container cleanup and resets every flag. It then tears the
            // player down and detaches from the lifecycle, so a later attachLifecycle starts
            // fresh.
            Lifecycle.Event.ON_DESTROY -> {
                Logger3.tag("LiskovPlayer")
                Logger3.log("Host caller is destroyed")
                onContainerDestroyed()
                isVisible = false
                playbackRequested = false
                pausedByUser = false
                pausedByUserCompact = false
                wasPausedByUser = false
                isEnabled = false
                resumePosition = 0
                lastKnownPosition = 0
                compactEnterSent = false
                compactExitSent = false
                compactEnterSentOnce = false
                compactExitSentOnce = false
                // getPlayerController creates a player if none exists, so a player is always there
                // to be released below.
                val controller = getPlayerController()
                if (controller.isPlayerReady) {
                    controller.stop()
                }
                controller.removeListeners()
                controller.player?.release()
                val tracker = controller.progressTracker
                tracker.cancel()
                tracker.callback = null
                // With the player reference dropped, the next getPlayerController creates and
                // attaches a new player.
                controller.player = null
                controller.resetState()
                Logger3.tag("LiskovPlayer")
                Logger3.log("Player released")
                Logger3.tag("LiskovPlayer")
                Logger3.log("detach lifecycle")
                lifecycle?.removeObserver(this)
                lifecycle = null
            }
            else -> Unit
        }
    }

    // ============================================================
    // JOB MANAGEMENT
    // ============================================================

    fun cancelAllObservers() {
        // lifecycleJob is not cancelled here, so isPaused keeps tracking the lifecycle.
        stateJob?.cancel()
        durationJob?.cancel()
        positionJob?.cancel()
        liveJob?.cancel()
        liveStatusJob?.cancel()
        observerJob?.cancel()

        stateJob = null
        durationJob = null
        positionJob = null
        liveJob = null
        liveStatusJob = null
        observerJob = null
        observing = false
        // Resetting the id makes shouldObserveLive treat the next event-based track as new.
        currentEventId = "none"
        Logger3.tag("LiskovPlayer")
        Logger3.log("cancelling all observers")
    }

    /**
     * Each collector runs only while the lifecycle is at least STARTED and restarts when the
     * lifecycle returns to STARTED. Without an attached lifecycle no collector is launched, yet
     * observing still becomes true.
     */
    fun startObservers() {
        val lifecycle = lifecycle
        if (lifecycle != null) {
            durationJob?.cancel()
            durationJob = lifecycle.coroutineScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    videoPlayerManager.durationFlow.collect { duration ->
                        _state.value = _state.value.copy(duration = duration)
                    }
                }
            }
            stateJob?.cancel()
            stateJob = lifecycle.coroutineScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    videoPlayerManager.playerStateFlow.collect { playerState ->
                        _state.value = _state.value.copy(playerState = playerState)
                    }
                }
            }
            liveJob?.cancel()
            liveJob = lifecycle.coroutineScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    videoPlayerManager.isLiveFlow.collect { isLive ->
                        _state.value = _state.value.copy(isLive = isLive)
                    }
                }
            }
            positionJob?.cancel()
            positionJob = lifecycle.coroutineScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The position collector only records lastKnownPosition and leaves the
                    // published state alone.
                    videoPlayerManager.positionFlow.collect { position ->
                        lastKnownPosition = position
                    }
                }
            }
        }
        val track = videoTrack
        if (track != null && shouldObserveLive(track)) {
            Logger3.tag("LiskovPlayer")
            Logger3.log("Observing live status for video track: " + track.getId())
            observeLiveStatus(track.getId())
        }
        observing = true
    }

    // ============================================================
    // HELPERS
    // ============================================================

    fun getPlayerController(): VideoPlayerController {
        // Every call re-applies the repeat mode: 1 for a SectionState track with isLooping,
        // otherwise 0.
        val isLooping = (videoTrack as? SectionState)?.isLooping == true
        val type = PlayerType.COMPACT
        // A player created here still has to be attached to the manager
        val isNewPlayer = videoPlayerManager.player == null
        val player = videoPlayerManager.getOrCreatePlayer(type)
        player.setRepeatMode(if (isLooping) 1 else 0)
        if (isNewPlayer) videoPlayerManager.attachPlayer(player)
        return videoPlayerManager
    }

    suspend fun getInitialPlaybackPosition(
        videoId: String?,
        isLive: Boolean,
    ): Long {
        // Live tracks and tracks without an id start at 0.
        if (isLive) return 0L
        if (videoId == null) return 0L
        return try {
            featuredEventUseCases.playbackPositionUseCase.execute(IdParam(videoId)).toLong()
        } catch (e: Exception) {
            // Cancellation is rethrown so the lifecycle scope can stop the coroutine. Any other
            // failure is logged and falls back to 0, so playback still proceeds.
            if (e is CancellationException) throw e
            Logger3.error(e, "Failed to get initial playback position for videoId: $videoId")
            0L
        }
    }

    /**
     * All five conditions must hold, and the autoplay setting is re-queried on each call.
     */
    fun canPlay(): Boolean =
        isEnabled && isVisible && canPlayByDefault && getVideoAutoplayEnabledUseCase.isEnabled() && !isPaused

    /**
     * Applies mute state to video player.
     */
    fun applyMuted(newMuted: Boolean) {
        val isMuted = getPlayerController().applyMute(newMuted)
        _state.value = _state.value.copy(isMuted = isMuted)
    }

    /**
     * Observes live event status.
     */
    fun observeLiveStatus(eventId: String) {
        // Only one live-status collector runs at a time. Without a lifecycle nothing is launched,
        // but currentEventId is still recorded. shouldObserveLive then still returns true for that
        // id, because no active job exists.
        liveStatusJob?.cancel()
        liveStatusJob = lifecycle?.coroutineScope?.launch {
            featuredEventUseCases.observeLiveStatus(eventId).collect { liveStatus ->
                _state.value = _state.value.copy(liveStatus = liveStatus)
            }
        }
        currentEventId = eventId
    }

    /**
     * The thumbnail is hidden at once. A coroutine then loads the start position and prepares the
     * track, and on success onReadyForPlayback starts observers if needed and plays. Example: with
     * manualStart true, resumePosition 42000 and a loaded position of 10000, play receives 42000;
     * with manualStart false it receives 10000. newPlayback chooses "auto" over "manual".
     */
    fun requestPlayback(newPlayback: Boolean, manualStart: Boolean) {
        _state.value = _state.value.copy(showThumbnail = false)
        val onReadyForPlayback: (Long) -> Unit = { startPosition ->
            if (!observing) {
                startObservers()
            }
            val position = if (manualStart) resumePosition else startPosition
            getPlayerController().play(position, if (newPlayback) "auto" else "manual", "compact")
        }
        // On a preparation failure, the state shows the error together with the thumbnail.
        val onFailed: (Throwable) -> Unit = {
            _state.value = _state.value.copy(hasError = true, showThumbnail = true)
        }
        val track = videoTrack
        if (track != null) {
            lifecycle?.coroutineScope?.launch {
                val startPosition = getInitialPlaybackPosition(track.getId(), track.isLive())
                getPlayerController().prepare(track, startPosition, onReadyForPlayback, onFailed)
            }
        }
    }

    /**
     * Returns true only for an event-based track whose id differs from currentEventId, or whose id
     * matches but whose collector is no longer active. Example: with currentEventId "none", an
     * event track returns true. After observeLiveStatus with an active job it returns false. After
     * cancelAllObservers it returns true again.
     */
    fun shouldObserveLive(track: ContentSource?): Boolean {
        if (track != null) {
            // Same event, but its observer is gone
            val canRestart = currentEventId == track.getId() && liveStatusJob?.isActive != true
            val isSameEvent = currentEventId == track.getId()
            if (track.isEventBased() && (!isSameEvent || canRestart)) {
                return true
            }
        }
        return false
    }

    fun stopPlayback() {
        val controller = getPlayerController()
        // The controller is stopped only if playback started or the player is ready. The state
        // below is reset to stopped, with the thumbnail and ErrorState, in every case.
        if (controller.isPlaybackStarted || controller.isPlayerReady) {
            Logger3.tag("LiskovPlayer")
            Logger3.log("Stopping playback")
            getPlayerController().stop()
        }
        _state.value = _state.value.copy(
            isPlaying = false,
            isBuffering = false,
            playerState = ErrorState,
            isPausedByUser = false,
            showThumbnail = true,
            isStopped = true,
        )
    }

    /**
     * The compact argument is the new mute value. The first mute and the first unmute are each
     * reported once, until ON_PAUSE or ON_DESTROY clears the flags.
     */
    fun notifyCompact(compact: Boolean) {
        val manager = videoPlayerManager
        if (compact && !compactEnterSent) {
            manager.reportMuteChange("compact", true)
            compactEnterSent = true
        } else if (!compact && !compactExitSent) {
            manager.reportMuteChange("compact", false)
            compactExitSent = true
        }
    }

}
