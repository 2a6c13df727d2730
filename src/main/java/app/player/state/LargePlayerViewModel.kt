/*
 * Drives the large player screen. It merges the playback session, chapter, sleep-timer, app-state
 * and home-tab streams into PlayerState, and turns UI actions into session calls, queue edits,
 * analytics and one-shot events. The init block starts every collector on viewModelScope. Session
 * states pass through the two-argument mediaState, which handles leaving fullscreen. Stopwatch
 * events pass through the three-argument mediaState, which shows or hides video controls.
 * handleAction is the single dispatcher and often calls itself. pipJob holds the auto-hide job
 * that exitPip starts for video. The lifecycle callbacks only fire once the view model is
 * registered as an observer.
 */
package app.player.state

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsRepository
import app.analytics.events.ScreenViewEvent
import app.error.ContentType
import app.article.ui.StringResourceProvider
import audio.AudioTrackRepository
import app.di.viewmodel.HiltMavericksViewModelFactory
import app.dialog.AlertDialogManager
import app.home.HomeTopic
import app.lifecycle.ObserveAppStateEventUseCase
import app.main.HomeTabLabelProvider
import app.navigation.ScreenManager
import app.article.ui4.CaptionStore
import app.player.chapters.ChapterController
import app.player.controls.Stopwatch
import app.player.controls.StopwatchStarted
import app.media.tracking.MediaImpressionTracker
import app.player.pip.EmitPipCloseEventUseCase
import app.player.pip.GetPipStateInfoUseCase
import app.player.pip.IsPipSupportedUseCase
import app.player.pip.UpdatePipModeStateUseCase
import app.player.pip.model.PipStateInfo
import app.player.chapters.ObserveChaptersMarkedByProgressUseCase
import app.player.queue.QueueEditEvent
import app.background3.PlayerSessionCallbacks
import app.player.sleeptimer.SleepTimerStateUseCase
import app.remoteconfig.GetSleepTimerOptionsUseCase
import app.sync.model.MediaType2
import app.video2.VideoSurfaceStateHolder
import audio.tracks.isAiNarrationFallback
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.isVideo
import playback.analytics.ChapterEventType
import playback.analytics.TrackMediaChangePlayerUseCase
import playback.analytics.TrackMediaChapterEventUseCase
import playback.analytics.TopicsList
import app.playback4.PlaybackProgress
import playback.state.PlaybackState
import app.player3.StopReason
import playback.state.Stopped

/**
 * The Factory builds the initial state as a default PlayerState. getPipStateInfoUseCase is read
 * only once, to seed pipStateFlow.
 */
class LargePlayerViewModel(
    state: PlayerUiState,
    private val ioDispatcher: CoroutineDispatcher,
    private val primaryPlayerSessionController: PlayerSessionCallbacks,
    private val playerUseCase: ChapterController,
    private val audioTrackRepository: AudioTrackRepository,
    private val queueStateUpdater: QueueStateUpdater,
    private val homeTabDisplayResolver: HomeTabLabelProvider,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
    getPipStateInfoUseCase: GetPipStateInfoUseCase,
    private val isPipSupportedUseCase: IsPipSupportedUseCase,
    private val updatePipModeStateUseCase: UpdatePipModeStateUseCase,
    private val emitPipCloseEventUseCase: EmitPipCloseEventUseCase,
    private val observeAppStateEventUseCase: ObserveAppStateEventUseCase,
    private val trackMediaChangePlayerUseCase: TrackMediaChangePlayerUseCase,
    private val trackMediaChapterEventUseCase: TrackMediaChapterEventUseCase,
    private val mediaImpressionTracker: MediaImpressionTracker,
    private val observeChaptersMarkedByProgressUseCase: ObserveChaptersMarkedByProgressUseCase,
    private val observeSleepTimerStateUseCase: SleepTimerStateUseCase,
    private val getSleepTimerOptionsUseCase: GetSleepTimerOptionsUseCase,
) : MavericksViewModel<PlayerUiState>(state), DefaultLifecycleObserver {

    private var pendingJob: Job? = null
    private var chapterJob: Job? = null
    private var sleepTimer: CountDownTimer? = null
    /**
     * The same instance is passed to bind every time PlayerActionBindSession runs.
     */
    private val sessionListener: CaptionStore = CaptionStore()
    private var pipJob: Job? = null
    /**
     * Set by the rotate-to-landscape action and cleared by rotate-to-portrait; setScreenMode reads
     * it through normalizeScreenMode.
     */
    private var fullscreenRequested: Boolean = false
    /** Set by the first PlayerActionScrub of a drag, cleared by the SeekTo that ends it. */
    private var scrubbing: Boolean = false
    /**
     * Set by updatePipState. It is true only when the player is outside PiP and the system
     * supports PiP.
     */
    private var pipEnabledPending: Boolean = false

    /**
     * The last session state seen. It starts as Stopped(None) so the first emission already has a
     * previous state to compare against, and the stopwatch collector reads it.
     */
    private var mediaState: PlaybackState = Stopped(StopReason.None)
    /**
     * Has no replay and no buffer, so an event emitted while nothing collects actionsFlow is lost.
     */
    private val actionChannel = MutableSharedFlow<PlayerEvent>()
    val actionsFlow = actionChannel.asSharedFlow()

    /** The host's requests, read from the events: leaving fullscreen restores its orientation. */
    val orientationResetRequests: Flow<PlayerEvent> = actionsFlow.filter { it is ExitFullscreenEvent }
    val collapseRequests: Flow<PlayerEvent> = actionsFlow.filter { it is MinimizePlayerEvent }
    /** Back from the player, or the picture-in-picture window asked to close. */
    val closeRequests: Flow<Any> = merge(
        actionsFlow.filter { it is NavigateBackEvent },
        isPipSupportedUseCase.repository.closeEvents,
    )
    private val pipStateFlow = MutableStateFlow(
        PipStateInfo(getPipStateInfoUseCase.repository.pipState, getPipStateInfoUseCase.repository.isPipSupported())
    )
    val pipStateReadOnly = pipStateFlow.asStateFlow()
    /**
     * Copies isSupported from pipStateFlow through an init collector. It stays false until that
     * collector first runs.
     */
    private val pipSupportedFlow = MutableStateFlow(false)

    /** The video surface's state, which the screen's video and picture-in-picture content draw. */
    val videoSurfaceHolder = VideoSurfaceStateHolder()
    private val foregroundFlow = MutableStateFlow(false)

    /**
     * Launches a job that dispatches PlayerActionHideControls after 4000 ms and keeps that job in
     * pipJob. Hiding controls, exitPip, a stop and onCleared can then cancel it.
     */
    val delayedCallback = {
        pipJob = viewModelScope.launch {
            delay(4000L)
            handleAction(PlayerActionHideControls)
        }
    }

    init {
        viewModelScope.launch {
            observeAppStateEventUseCase().collect { appState ->
                setState { copy(appState = appState) }
            }
        }

        chapterJob?.cancel()
        val playbackSession = primaryPlayerSessionController.session
        chapterJob = viewModelScope.launch {
            // The previous state is captured before the field is overwritten, so the two-state
            // check compares old against new. The field is updated before the call, so the
            // stopwatch collector reads the newest state.
            playbackSession.state.collect { newState ->
                val previousState = mediaState
                mediaState = newState
                mediaState(previousState, newState)
            }
        }

        viewModelScope.launch(ioDispatcher) {
            // The queue refresh runs on ioDispatcher so it stays off the collector's dispatcher.
            queueStateUpdater.update()
        }

        val currentSession = primaryPlayerSessionController.session
        viewModelScope.launch {
            // mediaId returns null when there is no current track, when the id differs, or when
            // the track is not an AI narration fallback. In those cases nothing is reported.
            currentSession.mediaId.collect { id ->
                mediaId(id)?.let { event -> trackMediaChangePlayerUseCase(event) }
            }
        }

        viewModelScope.launch {
            observeChaptersMarkedByProgressUseCase().collect { chapters ->
                // A track with chapters gets the chapters tab beside its queue.
                setState { copy(chapters = chapters, bottomTabList = if (chapters.isEmpty()) emptyList() else listOf(PlayerTab.Queue, PlayerTab.Chapters)) }
            }
        }

        // The sleep timer sheet's options, from the remote config.
        setState { copy(sleepTimerOptions = getSleepTimerOptionsUseCase.getSleepTimerOptions()) }
        viewModelScope.launch {
            observeSleepTimerStateUseCase().collect { sleepTimerState ->
                setState { copy(sleepTimerState = sleepTimerState) }
            }
        }

        viewModelScope.launch {
            pipStateFlow.collect { pipState ->
                pipSupportedFlow.value = pipState.isSupported
            }
        }

        viewModelScope.launch {
            // A StateFlow replays its current value and skips duplicates, so the initial false
            // comes first. Going to the background hides a video's controls; as in the
            // stopwatch's mediaState, audio controls are never changed here.
            foregroundFlow.collect { isForeground ->
                if (!isForeground && awaitState().mediaType == MediaType2.VIDEO) {
                    handleAction(PlayerActionHideControls)
                }
            }
        }

        viewModelScope.launch {
            // The current state is passed as both the new and the previous state, so wasInactive
            // in the Playing branch is always false. Only a StopwatchStarted event can then reveal
            // the controls.
            playerUseCase.stopwatch.collect { event ->
                val current = mediaState
                mediaState(current, event, current)
            }
        }

        // The screen's player fields follow the session: its status, the queue's active track and
        // the progress.
        viewModelScope.launch {
            primaryPlayerSessionController.session.state.collect { playback ->
                setState { copy(playerStatus = playerStatusOf(playback)) }
            }
        }
        viewModelScope.launch {
            primaryPlayerSessionController.session.queue.collect { queue ->
                val track = queue.activeTrack
                // Only a video has a mode to switch; an audio-only track has none.
                val mode = track?.takeIf(::isVideo)?.let { MediaType2.VIDEO }
                setState {
                    copy(
                        trackState = track?.let { trackStateOf(it, queue) },
                        playerControlEnabled = track != null,
                        currentMode = mode,
                        playerQueues = playerQueues.copy(fixed = fixedQueueOf(queue), custom = customQueueOf(queue)),
                        playerTrackQueueType = queue.playlistType.ifEmpty { null },
                    )
                }
            }
        }
        viewModelScope.launch {
            primaryPlayerSessionController.session.progress.flow.collect { progress ->
                setState { copy(playerProgressState = progress) }
            }
        }

        viewModelScope.launch {
            val headerLabel = homeTabDisplayResolver.getPlayerHeaderLabel()
            val goToLabel = homeTabDisplayResolver.getGoToButtonLabel()
            setState { copy(playerHomeQueueHeaderLabel = headerLabel, goToHomeButtonLabel = goToLabel) }
        }
    }

    /**
     * Resets impressions and cancels the collector and timer jobs, then releases the session
     * controller before the base class clears viewModelScope.
     */
    override fun onCleared() {
        mediaImpressionTracker.reset()
        chapterJob?.cancel()
        sleepTimer?.cancel()
        sleepTimer = null
        pipJob?.cancel()
        pipJob = null
        primaryPlayerSessionController.release()
        super.onCleared()
    }

    /**
     * Follows how far the main screen's sheet is open (1 = expanded, 0 = collapsed). Reaching 0
     * from an open sheet is the player collapsing.
     */
    fun setExpandedFraction(fraction: Float) {
        withState { state ->
            if (fraction <= 0f && state.expandedFraction > 0f) {
                handleAction(PlayerActionCollapse)
            }
        }
        setState { copy(expandedFraction = fraction) }
    }

    fun dismissAlertDialog() {
        alertDialogManager.dismiss()
        setState { copy(alertDialog = null) }
    }

    /**
     * Returns position over duration. For example, 30000 out of 120000 gives 0.25. A duration of
     * zero or less returns 0.0 instead of dividing.
     */
    fun getPlaybackProgress(): Double {
        val progress = primaryPlayerSessionController.session
            .progress
            .flow
            .value as PlaybackProgress
        val total = progress.duration
        return if (total > 0L) {
            progress.progress.toDouble() / total.toDouble()
        } else {
            0.0
        }
    }

    fun emitEvent(event: PlayerEvent) {
        // Launched so that callers do not suspend while emit waits for collectors.
        viewModelScope.launch {
            actionChannel.emit(event)
        }
    }

    /**
     * Branches that read state use withState, which runs after any pending setState reducers.
     * Their checks therefore see updates queued just before.
     */
    fun handleAction(action: PlayerAction) {
        when (action) {
            is PlayerActionCommand -> {
                val command = action.command
                viewModelScope.launch {
                    playerUseCase.execute(command)
                }
            }
            is PlayerActionMinimize -> {
                // Minimize and Collapse both reset impressions and log "compact", but only
                // Minimize tells the screen to minimize.
                mediaImpressionTracker.reset()
                sendPlayerChangeAnalytics("compact")
                emitEvent(MinimizePlayerEvent)
            }
            is PlayerActionCollapse -> {
                mediaImpressionTracker.reset()
                sendPlayerChangeAnalytics("compact")
            }
            is PlayerActionToggleControls -> withState { state ->
                if (state.controlsVisible) {
                    handleAction(PlayerActionHideControls)
                } else {
                    exitPip()
                }
            }
            is PlayerActionEnterFullscreen -> {
                // Updates state first, then emits the one-shot event, then logs and recomputes
                // compactTabConfigs through setScreenMode.
                setState { copy(isFullscreen = true) }
                emitEvent(EnterFullscreenEvent)
                setScreenMode("fullscreen")
            }
            is PlayerActionExitFullscreen -> {
                setState { copy(isFullscreen = false) }
                emitEvent(ExitFullscreenEvent)
                setScreenMode("inline")
            }
            is PlayerActionShowControls -> exitPip()
            is PlayerActionHideControls -> {
                // Also cancels any pending auto-hide job, so it cannot fire after an explicit
                // hide.
                setState { copy(controlsVisible = false) }
                pipJob?.cancel()
                pipJob = null
            }
            is PlayerActionShowChapters -> {
                setState { copy(chaptersVisible = true) }
                val eventType = ChapterEventType.SHOW
                // Chapter opens are always reported with the "fullscreen" label, on ioDispatcher.
                viewModelScope.launch(ioDispatcher) {
                    trackMediaChapterEventUseCase(eventType, "fullscreen")
                }
            }
            is PlayerActionHideChapters -> setState { copy(chaptersVisible = false) }
            is PlayerActionClose -> {
                sendPlayerChangeAnalytics("compact")
                viewModelScope.launch {
                    emitPipCloseEventUseCase()
                }
            }
            is PlayerActionNavigateBack -> emitEvent(NavigateBackEvent)
            is PlayerActionBindSession -> primaryPlayerSessionController.bind(sessionListener)
            is PlayerActionRotateToLandscape -> {
                // The flag is set before fullscreen is entered, so the normalizeScreenMode call
                // inside setScreenMode sees it.
                fullscreenRequested = true
                withState { state ->
                    if (!state.isFullscreen) {
                        handleAction(PlayerActionEnterFullscreen)
                    }
                }
            }
            is PlayerActionRotateToPortrait -> {
                // The flag is cleared on every portrait rotation. Fullscreen is left only when the
                // action asks for it and the player is actually fullscreen.
                fullscreenRequested = false
                withState { state ->
                    if (state.isFullscreen && action.exitFullscreen) {
                        handleAction(PlayerActionExitFullscreen)
                    }
                }
            }
            is PlayerActionSetSpeed -> {
                val speed = action.speed
                // The picked speed is the one the speed button and the sheet's tick show.
                setState { copy(playerConfig = playerConfig.copy(playerSpeed = speed), playerSpeedOptions = playerSpeedOptions.map { it.copy(isSelected = it.playerSpeed == speed) }) }
                viewModelScope.launch {
                    playerUseCase.setSpeed(speed)
                }
            }
            is PlayerActionSetSleepTimer -> {
                val option = action.option
                viewModelScope.launch {
                    observeSleepTimerStateUseCase.start(option)
                }
            }
            is PlayerActionPlayMedia -> primaryPlayerSessionController.play(action.mediaId, "full")
            is PlayerActionAddToQueue -> {
                val mediaId = action.mediaId
                viewModelScope.launch {
                    queueStateUpdater.add(mediaId)
                }
            }
            is PlayerActionRemoveFromQueue -> {
                val mediaId = action.mediaId
                viewModelScope.launch {
                    queueStateUpdater.remove(mediaId)
                }
            }
            is PlayerActionSelectChapter -> {
                setState { copy(selectedChapterIndex = action.index) }
                // The selected chapter plays from its start.
                withState { state -> state.chapters.getOrNull(action.index)?.let { primaryPlayerSessionController.seekTo(it.getStartMillis()) } }
            }
            is PlayerActionSelectTab -> setState { copy(selectedBottomTabIndex = action.tab) }
            is PlayerActionToggleCaptions -> setState { copy(captionsEnabled = !captionsEnabled) }
            is PlayerActionShare -> viewModelScope.launch {
                setState { copy(shareContentType = null) }
            }
            is PlayerActionOpenLink -> {
                val url = action.url
                viewModelScope.launch {
                    setState { copy(openedLink = url) }
                }
            }
            is PlayerActionMoveQueueItem -> {
                // from and to are read before the launch, so the coroutine uses the values from
                // the action.
                val from = action.from
                val to = action.to
                viewModelScope.launch {
                    queueStateUpdater.move(from, to)
                }
            }
            is PlayerActionSetDragging -> setState { copy(isDragging = action.isDragging) }
            is PlayerActionReorderFinished -> playerUseCase.events.post(QueueEditEvent("reorder"))
            is PlayerActionSeekTo -> withState { state ->
                scrubbing = false
                if (state.controlsVisible) {
                    primaryPlayerSessionController.seekTo(action.positionMs)
                }
            }
            is PlayerActionScrub -> {
                // Scrubs only report an event, once per drag; the release's SeekTo seeks.
                if (!scrubbing) {
                    scrubbing = true
                    primaryPlayerSessionController.logEvent("media_scrub", mapOf("econ.position" to action.positionMs.toString()))
                }
            }
            is PlayerActionToggleMode -> withState { state ->
                // No current mode, nothing to switch. The event names the old and the new mode.
                val from = state.currentMode ?: return@withState
                val to = if (from == MediaType2.VIDEO) MediaType2.AUDIO else MediaType2.VIDEO
                primaryPlayerSessionController.logEvent(
                    "media_change_type",
                    mapOf(
                        "econ.fromMediaMode" to from.name.lowercase(),
                        "econ.toMediaMode" to to.name.lowercase(),
                        "econ.changeTrigger" to "user",
                    ),
                )
                setState { copy(currentMode = to) }
            }
            is PlayerActionSkip -> withState { state ->
                if (state.controlsVisible) {
                    primaryPlayerSessionController.skip(action.seconds)
                }
            }
            is PlayerActionOpenCustomQueueSelection -> withState { state ->
                // The selection footer's remove button: the selected rows leave the queue.
                state.playerQueues.custom.filter { it.isTrackSelected }.forEach { handleAction(PlayerActionRemoveFromQueue(it.trackId)) }
            }
            is PlayerActionAiNarratedInfo -> emitEvent(LearnMoreTtsEvent)
            is PlayerActionToggleEditQueue -> setState { QueueStateReducer.updateQueues(this) }
            is PlayerActionSelectQueueItem -> setState {
                copy(playerQueues = playerQueues.withCustom(ArrayList(playerQueues.custom.mapIndexed { i, item ->
                    if (i == action.index) item.copy(isTrackSelected = action.isSelected) else item
                })))
            }
            is PlayerActionSelectAllQueueItems -> setState {
                copy(playerQueues = playerQueues.withCustom(ArrayList(playerQueues.custom.map {
                    it.copy(isTrackSelected = action.isSelected)
                })))
            }
            is PlayerActionGoToHome -> emitEvent(GoToHomeEvent)
            is PlayerActionAddNextToQueue -> {
                val mediaId = action.mediaId
                viewModelScope.launch {
                    queueStateUpdater.add(mediaId, next = true)
                }
            }
            is PlayerActionEnterPip -> {
                // The event is emitted only when both support checks pass.
                if (isPipAllowed()) {
                    emitEvent(EnterPipEvent)
                }
            }
        }
    }

    fun isPipAllowed(): Boolean {
        // Both checks must hold. The flow copy is still false until its init collector has run.
        return (pipSupportedFlow.value && isPipSupportedUseCase.repository.isPipSupported())
    }

    /**
     * The activity's report of picture-in-picture. ignoreLifecycle is set when the activity is
     * stopped or ending; it only ever comes with isPipActive false, when nothing is rebound.
     */
    fun updatePipMode(isPipActive: Boolean, ignoreLifecycle: Boolean) {
        updatePipState(isPipActive && !ignoreLifecycle, isPipSupportedUseCase.repository.isPipSupported())
    }

    /** Stops the player (the picture-in-picture window was closed in the background). */
    suspend fun stopPlayback() {
        primaryPlayerSessionController.stop()
    }

    fun updatePipState(isInPipMode: Boolean, systemSupported: Boolean) {
        // For example, (false, true) gives true, while (true, true) and (false, false) give false.
        pipEnabledPending = (!isInPipMode) && systemSupported
        viewModelScope.launch {
            updatePipModeStateUseCase(isInPipMode)
        }
        // Entering PiP rebinds the session listener.
        if (isInPipMode) {
            handleAction(PlayerActionBindSession)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Binds the session listener on every resume, then records the current screen and a screen
        // view.
        handleAction(PlayerActionBindSession)
        val topic = HomeTopic.FOR_YOU_ALL_TOPICS
        screenManager.onPageChanged("large_player", "player")
        analyticsRepository.trackEvent(ScreenViewEvent(), null)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        foregroundFlow.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        foregroundFlow.value = false
    }

    /**
     * The values passed are "compact", "fullscreen" and "inline", all sent under the key
     * "econ.toPlayer".
     */
    fun sendPlayerChangeAnalytics(s: String) {
        primaryPlayerSessionController.logEvent(
            "media_change_player",
            mapOf("econ.toPlayer" to s)
        )
    }

    fun exitPip() {
        // Cancels the old job before starting a new one, so at most one auto-hide job is held in
        // pipJob. Audio players keep their controls visible until an explicit hide.
        setState { copy(controlsVisible = true) }
        pipJob?.cancel()
        pipJob = null
        withState { state ->
            if (state.mediaType == MediaType2.VIDEO) {
                delayedCallback()
            }
        }
    }

    fun setScreenMode(s: String) {
        sendPlayerChangeAnalytics(s)
        // Logs the mode synchronously. The state write happens on ioDispatcher, and only when the
        // normalized value differs, which avoids a redundant state emission.
        viewModelScope.launch(ioDispatcher) {
            val normalized = normalizeScreenMode(s, fullscreenRequested)
            val current = awaitState()
            if (current.compactTabConfigs != normalized) {
                setState {
                    copy(compactTabConfigs = normalized)
                }
            }
        }
    }

    /**
     * Video maps to INSIDER_VIDEO, and every other media type maps to AUDIO_PLAYBACK.
     */
    private suspend fun mediaName(): ContentType {
        val current = awaitState()
        return if (current.mediaType == MediaType2.VIDEO) {
            ContentType.INSIDER_VIDEO
        } else {
            ContentType.AUDIO_PLAYBACK
        }
    }

    // Leaves fullscreen once a completed playback moves on to a new state.
    private suspend fun mediaState(oldState: PlaybackState, newState: PlaybackState) {
        val prev = oldState
        val curr = newState
        // For example, Stopped(Completed) followed by Playing leaves fullscreen.
        // Stopped(Completed) followed by Stopped(None) does nothing, and so does Playing followed
        // by Stopped.
        if (prev !is Stopped) return
        if (prev.reason !is StopReason.Completed) return
        if (curr is Stopped) return

        if (awaitState().isFullscreen) {
            handleAction(PlayerActionExitFullscreen)
        }
    }

    // Builds the media change event only for the current track when it is an AI narration fallback.
    private suspend fun mediaId(id: String): TopicsList? {
        // The repository is read on ioDispatcher. A null track ends the method with null.
        val track = withContext(ioDispatcher) {
            audioTrackRepository.getCurrentTrack()
        } ?: return null
        if (track.id != id || !track.isAiNarrationFallback()) return null

        val state = awaitState()
        // Passes the track, the "inline" label, the current progress fraction, the audio source
        // and a video flag.
        return TopicsList(
            track,
            "inline",
            getPlaybackProgress(),
            state.playerConfig.playerSpeed.multiplier,
            state.mediaType == MediaType2.VIDEO
        )
    }

    private suspend fun durationSeconds(): Int {
        val items = awaitState().playerQueues.custom
        // Returns the queue size plus one. For example, three items give 4.
        return items.size + 1
    }

    // Shows or hides the video controls depending on the new playback state.
    private suspend fun mediaState(
        newState: PlaybackState,
        event: Stopwatch,
        previousState: PlaybackState,
    ) {
        // Non-video media returns early, so audio controls are never changed here.
        if (awaitState().mediaType != MediaType2.VIDEO) return

        when (newState) {
            is PlaybackState.Idle,
            is Stopped -> {
                // An idle or stopped player hides the controls and drops any pending auto-hide
                // job.
                setState { copy(controlsVisible = false) }
                pipJob?.cancel()
                pipJob = null
            }
            is PlaybackState.Paused,
            is PlaybackState.Ended -> {
                exitPip()
            }
            is PlaybackState.Playing -> {
                // Playing reveals the controls only after an idle or stopped state, or when the
                // stopwatch starts.
                val wasInactive = previousState is PlaybackState.Idle ||
                    previousState is Stopped
                val isStarted = event is StopwatchStarted

                if (wasInactive || isStarted) {
                    exitPip()
                }
            }
            is PlaybackState.Buffering -> Unit
        }
    }

    // "full" becomes "fullscreen" when the fullscreen mode was requested by rotation.
    fun normalizeScreenMode(s: String, z1: Boolean): String {
        // For example, ("full", true) gives "fullscreen", ("full", false) gives "full", and
        // ("inline", true) gives "inline".
        return if (z1 && s == "full") "fullscreen" else s
    }

    companion object Factory : MavericksViewModelFactory<LargePlayerViewModel, PlayerUiState> {
        /**
         * Creation is delegated to the Hilt-backed factory, and its result is cast to the nullable
         * view model type.
         */
        private val viewModelClass = HiltMavericksViewModelFactory(LargePlayerViewModel::class.java)

        override fun create(viewModelContext: ViewModelContext, state: PlayerUiState): LargePlayerViewModel? {
            return viewModelClass.create(viewModelContext, state) as LargePlayerViewModel?
        }

        override fun initialState(viewModelContext: ViewModelContext): PlayerUiState {
            return PlayerUiState()
        }
    }
}
