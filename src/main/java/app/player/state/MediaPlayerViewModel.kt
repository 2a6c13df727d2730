/*
 * Backs the media player screen. It holds PlayerUiState through Mavericks state updates, takes
 * user actions through handleAction and sends one-off effects through runEffect. The init block
 * starts a set of coroutines in viewModelScope, two of them bound to the session controller's
 * state notifier. Lifecycle callbacks set the visibility flag and resend StartSignal, and
 * picture-in-picture changes arrive through onPipModeChanged. onCleared cancels initJob, timerJob
 * and the restart timer and then releases the session controller, so the controller must not be
 * used after clearing.
 */
package app.player.state

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics.ContentSuspendTask
import analytics4.AnalyticsRepository
import app.actions.ActionCoroutines
import app.analytics.event.PageViewEvent
import app.appstate.ObserveAppStateEventUseCase
import app.continuation4.EventDetail
import app.coroutines.SharedCoroutines
import app.coroutines11.StringResourceProvider
import app.di5.HiltViewModelFactory
import app.dialog.AlertDialogController
import app.error.ContentType as ErrorSource
import app.events3.AppComponents
import app.main.HomeTabLabels
import app.media.model.MediaContent
import app.media.tracking.MediaImpressionTracker
import app.media.util.MediaUtils
import app.navigation.state.ScreenManager
import app.pip.EmitPipCloseEventUseCase
import app.pip.GetPipStateInfoUseCase
import app.pip.IsPipSupportedUseCase
import app.pip.UpdatePipModeStateUseCase
import app.pip.state.PipStateInfo
import app.player.queue.PlayerTransition
import app.player.queue.QueueMoveCoroutine
import app.player.queue.ResumeTransition
import app.player3.BufferingStatus
import app.player3.IdleStatus
import app.player3.PausedStatus
import app.player3.PlaybackEndedReason
import app.player3.PlaybackStatus
import app.player3.PlaybackStopReason
import app.player3.PlayingStatus
import app.player3.ReadyStatus
import app.player3.Stopped
import app.playback.tracking.SleepTimerStorage
import app.playback3.MediaSessionCallback
import app.queue.AudioTrackRepository
import app.reducers.FilledIconContent
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory as ViewModelFactory
import app.tasks5.TaskContinuation
import app.video2.VideoSurfaceStateHolder
import compose.button.MediaType2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import player.analytics.events.MediaEventKind
import player.analytics.events.MediaEventReporter
import player.analytics.events.PlayerChangeReporter
import player.analytics.events.PlayerParam
import player.chapters.ChapterTrackHolder

/**
 * Holds the player screen state and handles its user actions.
 */
class MediaPlayerViewModel(
    state: PlayerUiState,
    private val ioDispatcher: CoroutineDispatcher,
    private val primaryPlayerSessionController: MediaSessionCallback,
    private val playerUseCase: AppComponents,
    private val audioTrackRepository: AudioTrackRepository,
    private val queueStateUpdater: QueueStateReducer,
    private val homeTabDisplayResolver: HomeTabLabels,
    private val alertDialogManager: AlertDialogController,
    private val stringResourceProvider: StringResourceProvider,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
    getPipStateInfoUseCase: GetPipStateInfoUseCase,
    private val isPipSupportedUseCase: IsPipSupportedUseCase,
    private val updatePipModeStateUseCase: UpdatePipModeStateUseCase,
    private val emitPipCloseEventUseCase: EmitPipCloseEventUseCase,
    private val observeAppStateEventUseCase: ObserveAppStateEventUseCase,
    private val trackMediaChangePlayerUseCase: PlayerChangeReporter,
    private val trackMediaChapterEventUseCase: MediaEventReporter,
    private val mediaImpressionTracker: MediaImpressionTracker,
    private val observeChaptersMarkedByProgressUseCase: ChapterTrackHolder,
    private val observeSleepTimerStateUseCase: SleepTimerStorage,
) : ArticleScope<PlayerUiState>(state), DefaultLifecycleObserver {

    /**
     * Video surface holder handed to the session controller each time StartSignal is handled: in
     * onResume, on entering picture-in-picture, or when the action arrives directly.
     */
    private val streams = VideoSurfaceStateHolder()
    private var activeParams: PlaybackStatus = Stopped(PlaybackStopReason.IDLE)

    /**
     * A shared flow with default settings keeps no replay, so an event emitted while nothing
     * collects playerEventsFlow is not delivered later.
     */
    private val playerEventsChannel = MutableSharedFlow<PlayerBase>()
    val playerEventsFlow = playerEventsChannel.asSharedFlow()

    /**
     * Seeded from the app state monitor's restrictedFlow, so the PiP state exists before any
     * coroutine updates it.
     */
    private val pipStateMachineChannel = MutableStateFlow(
        PipStateInfo(getPipStateInfoUseCase.appStateMonitor.restrictedFlow)
    )
    private val pipStateInfoFlow = pipStateMachineChannel.asStateFlow()

    /**
     * Starts false, so isPipAvailable reports false until this flow is set to true.
     */
    private val pipReadyChannel = MutableStateFlow(false)
    /**
     * True between onStart and onStop, false otherwise, including before the first onStart.
     */
    private val appProcessVisibleFlow = MutableStateFlow(false)

    val playbackProvider = PlaybackProvider(this, 0)

    private var initJob: Job? = null
    /**
     * Cancelled and set to null on pause, on stop and in resetPlayerState, so at most one timer
     * job is tracked at a time.
     */
    private var timerJob: Job? = null
    private var videoRestartTimer: CountDownTimer? = null
    private var player: Job? = null
    /**
     * Set to true on SeekingStarted and back to false on SeekingEndedState, before each one's
     * state reducer runs.
     */
    private var isFullscreenModeReady = false

    // True while the screen is in multi-window mode but not in picture-in-picture
    private var isInMultiWindowOnly = false

    /**
     * Reads the current position snapshot straight from the session notifier, not from
     * PlayerUiState. For example, position 30000 and duration 120000 give 0.25. A duration of zero
     * or less returns 0.0 instead of dividing.
     */
    fun getProgressFraction(): Double {
        val state = primaryPlayerSessionController.stateNotifier.position.flow.value
        if (state.duration > 0L) {
            return state.position.toDouble() / state.duration
        }
        return 0.0
    }

    /**
     * The notifier coroutine started with index 1 is kept in initJob so onCleared can cancel it.
     * The one with index 7 runs on ioDispatcher, and the others use the scope's default
     * dispatcher.
     */
    init {
        viewModelScope.launch(block = PlayerCoroutines(this, null, 1))
        initJob?.cancel()
        val holder = primaryPlayerSessionController.stateNotifier
        initJob = viewModelScope.launch(block = SessionCoroutines(holder, this, null, 1))
        viewModelScope.launch(ioDispatcher, block = PlayerCoroutines(this, null, 7))
        viewModelScope.launch(
            block = SessionCoroutines(primaryPlayerSessionController.stateNotifier, this, null, 0)
        )
        viewModelScope.launch(block = PlayerCoroutines(this, null, 3))
        viewModelScope.launch(block = PlayerCoroutines(this, null, 8))
        viewModelScope.launch(block = PlayerCoroutines(this, null, 6))
        viewModelScope.launch(block = PlayerStateCoroutines(this, null, 2))
        viewModelScope.launch(block = PlayerCoroutines(this, null, 5))
        viewModelScope.launch(block = PlayerCoroutines(this, null, 4))
    }

    // Leaves fullscreen once playback has ended
    suspend fun onStatusTransition(status: PlaybackStatus, previousStatus: PlaybackStatus) {
        // Proceeds only on the first move into Stopped with an ended reason. Stopped to Stopped
        // returns early, as does a Stopped status with any other reason, so a repeated end does
        // not leave fullscreen twice.
        if (status !is Stopped || status.reason !is PlaybackEndedReason || previousStatus is Stopped) {
            return
        }
        // HideDebugPanel is the action that switches state back to inline, emits InlineFormat and
        // tracks "inline", so it is reused here to leave fullscreen.
        if (awaitState().isFullscreen) {
            handleAction(HideDebugPanel)
        }
    }

    suspend fun buildChapterEvent(mediaId: String): PlayerParam? {
        // The result is read as a nullable MediaContent; when none is loaded, no event is built.
        val media = withContext(ioDispatcher, PlayerCoroutines(this, null, 2)) as MediaContent? ?: return null
        // If the loaded media no longer matches the requested id, or is not trackable, null is
        // returned instead of an event for the wrong item.
        if (media.id != mediaId || !MediaUtils.isTrackable(media)) {
            return null
        }
        val state = awaitState()
        // The mode is fixed to "inline". Progress comes from getProgressFraction, and the last
        // argument is true only in video mode.
        return PlayerParam(
            media,
            "inline",
            getProgressFraction(),
            state.playbackInfo.source.value,
            state.currentMode == MediaType2.VIDEO,
        )
    }

    /**
     * One more than the current item count, e.g. 3 queued items give 4.
     */
    suspend fun nextQueuePosition(): Int = awaitState().queue.items.size + 1

    /**
     * Only the pair ("full", true) is rewritten. ("full", false) stays "full", and any other mode
     * is returned unchanged whatever the flag.
     */
    fun normalizeScreenMode(mode: String, byFlag: Boolean): String {
        if (byFlag && mode == "full") {
            return "fullscreen"
        }
        return mode
    }

    /**
     * Any mode other than VIDEO, not only audio, maps to AUDIO_PLAYBACK.
     */
    suspend fun resolveContentType(): ErrorSource {
        if (awaitState().currentMode == MediaType2.VIDEO) {
            return ErrorSource.INSIDER_VIDEO
        }
        return ErrorSource.AUDIO_PLAYBACK
    }

    suspend fun onParamsChanged(
        status: PlaybackStatus,
        transition: PlayerTransition,
        previousStatus: PlaybackStatus,
    ) {
        // Outside video mode, status changes are ignored here.
        if (awaitState().currentMode == MediaType2.VIDEO) {
            when (status) {
                is IdleStatus, is Stopped -> {
                    // Same steps as the PausePlayback action: state update, then the timer job is
                    // cancelled and cleared.
                    updateState(PlayerStateUpdater(1))
                    timerJob?.cancel()
                    timerJob = null
                }
                is PausedStatus, is ReadyStatus -> resetPlayerState()
                is PlayingStatus -> {
                    // Playing resets the state only when coming from Idle or Stopped, or on a
                    // ResumeTransition. Buffering to Playing without a resume leaves the state
                    // untouched.
                    val wasInactive = previousStatus is IdleStatus || previousStatus is Stopped
                    val isResume = transition is ResumeTransition
                    if (wasInactive || isResume) {
                        resetPlayerState()
                    }
                }
                is BufferingStatus -> Unit
            }
        }
    }

    /**
     * The tracker is reset and the jobs cancelled before the controller is released, so no
     * coroutine of this class still runs against a released controller.
     */
    override fun onCleared() {
        mediaImpressionTracker.reset()
        initJob?.cancel()
        videoRestartTimer?.cancel()
        videoRestartTimer = null
        timerJob?.cancel()
        timerJob = null
        primaryPlayerSessionController.release()
        super.onCleared()
    }

    fun dismissAlertDialog() {
        alertDialogManager.dismiss()
        // The dialog is dismissed first, then the state reducer with index 2 runs.
        updateState(PlayerStateUpdater(2))
    }

    fun runEffect(effect: PlayerBase) {
        // The effect is sent from a launched coroutine, so this returns before the effect goes
        // out.
        viewModelScope.launch(block = SharedCoroutines(8, this, effect, null))
    }

    /**
     * Cases that call updateState or withState queue state work with Mavericks. Cases that launch
     * coroutines finish later, after this method returns.
     */
    fun handleAction(action: PlayerUpdate) {
        val scope = viewModelScope
        when (action) {
            is ControlAction -> {
                scope.launch(block = ActionCoroutines(12, this, action.action, null))
            }
            is RemovePreview -> {
                // RemovePreview and LoadPreviewContent both reset the impression tracker and
                // report "compact", but only RemovePreview also emits ToolbarVariant.
                mediaImpressionTracker.reset()
                trackEvent(name = "compact")
                runEffect(ToolbarVariant)
            }
            is LoadPreviewContent -> {
                mediaImpressionTracker.reset()
                trackEvent(name = "compact")
            }
            is DownloadPreviewContent -> {
                withState(StateReducer(this, 1))
            }
            is SelectFullscreen -> {
                // Mirrors HideDebugPanel: a state update, a format effect, then screen mode
                // tracking with the matching name.
                updateState(FilledIconContent(28))
                runEffect(FullscreenFormat)
                trackScreenMode(mode = "fullscreen")
            }
            is HideDebugPanel -> {
                updateState(PlayerStateUpdater(5))
                runEffect(InlineFormat)
                trackScreenMode(mode = "inline")
            }
            is StopPlayback -> resetPlayerState()
            is PausePlayback -> {
                updateState(PlayerStateUpdater(1))
                timerJob?.cancel()
                timerJob = null
            }
            is ExpandPlayer -> {
                updateState(PlayerStateUpdater(6))
                val event = MediaEventKind.SHOW
                // The SHOW event for "fullscreen" is reported on ioDispatcher after the
                // synchronous state update.
                scope.launch(
                    ioDispatcher,
                    block = ContentSuspendTask(this, event, "fullscreen", null, null, null, 8),
                )
            }
            is CollapsePlayer -> {
                updateState(PlayerStateUpdater(7))
            }
            is ShowMiniPlayer -> {
                trackEvent(name = "compact")
                scope.launch(block = PlayerCoroutines(this, null, 0))
            }
            is HidePlayer -> {
                runEffect(PlaybackSpeedOption)
            }
            is StartSignal -> {
                // May run many times, since onResume and onPipModeChanged both send StartSignal.
                primaryPlayerSessionController.observeHolder(holder = streams)
            }
            is SeekingStarted -> {
                isFullscreenModeReady = true
                withState(StateReducer(this, 3))
            }
            is SeekingEndedState -> {
                isFullscreenModeReady = false
                withState(StateTransformer(this, action, 3))
            }
            is EventMarkerStatic -> {
                scope.launch(block = MarkerCoroutine(this, action.marker, null))
            }
            is EventMarkerDynamic -> {
                scope.launch(block = SharedCoroutines(9, action.marker, this, null))
            }
            is PlayItemInQueue -> {
                // Passes the fixed mode "full" with the selected track id.
                primaryPlayerSessionController.notifyTrackChanged(action.trackId, "full")
            }
            is AddNextInQueueAction -> {
                // Next-in-queue and end-of-queue additions share QueueCoroutines and differ only
                // in the final argument.
                scope.launch(block = QueueCoroutines(this, action.trackId, null, 0))
            }
            is AddToEndOfQueueAction -> {
                scope.launch(block = QueueCoroutines(this, action.trackId, null, 1))
            }
            is ToggleQueueSelection -> {
                updateState(StateTransformer(this, action, 4))
            }
            is ToggleSelectAllMode -> {
                updateState(StateTransformer(this, action, 5))
            }
            is EnterSelectionModeAction -> {
                updateState(StateReducer(this, 0))
            }
            is ToggleSelectAllAction -> {
                scope.launch(block = SharedCoroutines(this, null, 10))
            }
            is DeleteSelectedAction -> {
                scope.launch(block = SharedCoroutines(11, this, action.modifier, null))
            }
            is ExecuteDrag -> {
                scope.launch(
                    block = QueueMoveCoroutine(this, action.fromPosition, action.toPosition, null, 1)
                )
            }
            is UpdateDragState -> {
                updateState(StateTransformer(this, action, 0))
            }
            is DragLambda -> {
                // Only reports a "reorder" analytics event; state changes come from
                // UpdateDragState and ExecuteDrag.
                playerUseCase.analytics.track(EventDetail("reorder"))
            }
            is SlideCoroutine -> {
                withState(StateTransformer(action, this))
            }
            is AddIconContent -> {
                withState(StateTransformer(this, action, 2))
            }
            is RequestPictureInPicture -> {
                // The request is silently dropped when PiP is not ready or not available.
                if (isPipAvailable()) {
                    runEffect(PlayerScreenComposables)
                }
            }
        }
    }

    fun isPipAvailable(): Boolean =
        pipReadyChannel.value && isPipSupportedUseCase.appStateMonitor.isPictureInPictureAvailable()

    fun onPipModeChanged(isInPictureInPictureMode: Boolean, isInMultiWindowMode: Boolean) {
        // Multi-window true with PiP false gives true. PiP true gives false, whatever the
        // multi-window value.
        isInMultiWindowOnly = isInMultiWindowMode && !isInPictureInPictureMode
        viewModelScope.launch(block = PipModeCoroutine(this, isInPictureInPictureMode, null))
        // Entering PiP resends StartSignal, so the surface holder is handed to the controller
        // again.
        if (isInPictureInPictureMode) {
            handleAction(StartSignal)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // StartSignal is sent before the screen and page view are tracked, on every resume, not
        // just the first.
        handleAction(StartSignal)
        screenManager.trackScreen("large_player", "player")
        analyticsRepository.trackEvent(PageViewEvent(), null)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        val value = true
        appProcessVisibleFlow.value = value
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        val value = false
        appProcessVisibleFlow.value = value
    }

    fun trackEvent(name: String) {
        // The mode name is sent under the single attribute key econ.toPlayer of the
        // "media_change_player" event.
        val event = mapOf("econ.toPlayer" to name)
        primaryPlayerSessionController.trackEvent(name = "media_change_player", attributes = event)
    }

    fun resetPlayerState() {
        // The state update is queued first, the timer job is then cancelled, and the reducer with
        // index 2 reads the state last.
        updateState(PlayerStateUpdater(4))
        timerJob?.cancel()
        timerJob = null
        withState(StateReducer(this, 2))
    }

    fun trackScreenMode(mode: String) {
        // The controller event is sent synchronously, and the follow-up task for the same mode
        // runs on ioDispatcher.
        trackEvent(name = mode)
        viewModelScope.launch(ioDispatcher, block = TaskContinuation(this, mode, null))
    }

    /**
     * Mavericks builds this view model through its companion factory: create delegates to the Hilt
     * factory, and initialState supplies a default PlayerUiState when none is given.
     */
    companion object Factory : ViewModelFactory<MediaPlayerViewModel, PlayerUiState> {
        private val hiltFactory = HiltViewModelFactory(MediaPlayerViewModel::class.java)

        override fun create(viewModelContext: ViewModelContext, state: PlayerUiState): MediaPlayerViewModel? =
            hiltFactory.create(viewModelContext, state) as MediaPlayerViewModel?

        override fun initialState(viewModelContext: ViewModelContext): PlayerUiState = PlayerUiState()
    }
}
