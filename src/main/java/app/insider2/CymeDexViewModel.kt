/*
 * Holds the insider screen's UI state in a Mavericks view model that also reacts to lifecycle
 * pause and resume. When the flags allow it on construction, it starts a calendar load, launches
 * two startup tasks and fills the state through ActionRunnable kind 0. pendingJob is shared with
 * ActionRunnable: kind 1 replaces it on resume, and it is cancelled when the view model is
 * cleared, while calendarJob is cancelled before each reload. Video data is fetched per event,
 * with any failure logged and turned into null, and one-off events reach collectors through a
 * shared flow.
 */
package app.insider2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.error.ErrorContext
import app.error.ContentType as ErrorSource
import app.analytics.error.ErrorType
import app.analytics.error.model.ErrorDetails
import analytics4.AnalyticsRepository
import app.continuation3.DefaultFlagParam
import app.continuation3.StickyFlagParam
import app.config.remote.RemoteConfigService
import app.dialog.AlertDialogManager
import app.dialog.AlertDialogModel
import app.dialog.DialogButton
import app.broadcast.BrirarixVideoData
import app.events.FeedSectionsStateReducer
import app.insider.domain.CymeDexUseCases
import app.insider.ui.EventUiModel
import app.logging4.Logger2
import app.navigation.state.ScreenManager
import app.coroutines11.StringResourceProvider
import app.video.home.CollectionIdParam
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CymeDexViewModel(cymeDexState: CymeDexUiState, cymeDexUseCases: CymeDexUseCases, stringResourceProvider: StringResourceProvider, alertDialogManager: AlertDialogManager, analyticsRepository: AnalyticsRepository, remoteConfigService: RemoteConfigService, screenManager: ScreenManager)
: MavericksViewModel<CymeDexUiState>(cymeDexState), DefaultLifecycleObserver {

    /**
     * The constructor dependencies are public so that helper classes such as ActionRunnable can
     * reach them.
     */
    val useCases = cymeDexUseCases
    val stringProvider = stringResourceProvider
    val alertDialogManager = alertDialogManager
    val analytics = analyticsRepository
    val remoteConfig = remoteConfigService
    val screenManager = screenManager
    /**
     * With the default settings there is no replay and no buffer, so emit suspends until every
     * current subscriber has received the event, and an event sent while nobody collects is
     * dropped.
     */
    private val eventChannel = MutableSharedFlow<DebugViewState>()
    val eventFlow: SharedFlow<DebugViewState> = eventChannel.asSharedFlow()
    // Tracks the running pending-video coroutine so it can be cancelled in onCleared
    var pendingJob: Job? = null
    // Tracks the running load coroutine so it can be cancelled before re-launching
    private var calendarJob: Job? = null

    init {
        // If insider is enabled and play global launch is disabled, initialize state
        if (useCases.flags.isEnabled(DefaultFlagParam(RemoteConfigKey.INSIDER_ENABLED))
            && !useCases.stickyFlags.isEnabled(StickyFlagParam(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true))) {
            // Called with false here; each call cancels an active calendar job before it launches
            // a new one.
            refreshCalendarState(false)
            // Both startup tasks run in viewModelScope, so they are cancelled together with the
            // view model; they differ only by their last argument.
            viewModelScope.launch(block = CymeDexStartupTask(this, null, 0))
            // The cast holds because kind 0 returns a new CymeDexUiState.
            setState(ActionRunnable(this, 0) as CymeDexUiState.() -> CymeDexUiState)
            viewModelScope.launch(block = CymeDexStartupTask(this, null, 1))
        }
    }

    fun sendEvent(event: DebugViewState) {
        // Emitting inside a coroutine keeps this function non-suspending, so a slow collector
        // delays only the launched coroutine and never the caller.
        viewModelScope.launch { eventChannel.emit(event) }
    }

    suspend fun fetchDataForItems(items: List<EventUiModel>): Map<String, BrirarixVideoData?> {
        // Fetches run one after another; a duplicated id keeps the last item's result, and an item
        // with no video data maps to null.
        return items.associate { it.id to fetchBrirarixData(it) }
    }

    suspend fun hasPendingVideo(): Boolean {
        // awaitState waits until pending state updates have been applied, so the check also sees
        // changes that are still queued.
        val s = awaitState()
        return s.sectionsState is PendingState || s.isRefreshing
    }

    fun showNetworkErrorDialog() {
        // The error context marks a network-offline error from the INSIDER_HUB source, with only
        // the error code filled in.
        val errorContext = ErrorContext(ErrorSource.INSIDER_HUB, ErrorDetails(ErrorType.NETWORK_OFFLINE.code, null, null, null))
        val title = stringProvider.getString(R.string.error_dialog_title_no_internet)
        val message = stringProvider.getString(R.string.video_network_error_dialog_message)
        // The close button uses DialogActionHandler kind 0, and the dialog's own handler uses kind
        // 1.
        val closeButton = DialogButton(stringProvider.getString(R.string.error_dialog_action_close), null, DialogActionHandler(this, 0))
        val dialog = AlertDialogModel(errorContext, message, title, DialogActionHandler(this, 1), closeButton, null)
        alertDialogManager.show(dialog)
    }

    override fun onCleared() {
        super.onCleared()
        pendingJob?.cancel()
        pendingJob = null
    }

    /** Fetch BRIRARIX data for a specific video ID. */
    suspend fun fetchBrirarixData(event: EventUiModel): BrirarixVideoData? {
        // Returns null without calling the use case when the event has no video or the video has
        // no id.
        val video = event.video ?: return null
        val videoId = video.id ?: return null
        return try {
            val datasetCollection = useCases.videoData.fetch(CollectionIdParam(videoId))
            // The cast accepts null; a non-null result of another type throws ClassCastException,
            // which the catch below also turns into null.
            datasetCollection as BrirarixVideoData?
        } catch (e: Exception) {
            Logger2.error(e, "Failed to fetch Brirarix data for video $videoId")
            null
        }
    }

    fun refreshCalendarState(enabled: Boolean) {
        // Only an active job is cancelled; a finished job is simply replaced.
        if (calendarJob?.isActive == true) { calendarJob?.cancel(); calendarJob = null }
        // The enabled argument is passed on to the launched task and is not checked here.
        calendarJob = viewModelScope.launch(block = CymeDexCards(this, enabled, null, 1))
        val calendarEnabled = useCases.flags.isEnabled(DefaultFlagParam(RemoteConfigKey.INSIDER_CALENDER_FEATURE_ENABLED))
        // The calendar flag is read on every call, so a changed flag value takes effect at the
        // next refresh.
        setState(FeedSectionsStateReducer(calendarEnabled, 12))
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        setState(UiStateReducer(3))
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs kind 1 against the current state, so coming back to the screen restarts the pending
        // job when live sections are loaded.
        withState(ActionRunnable(this, 1) as (CymeDexUiState) -> Unit)
    }

    companion object : MavericksViewModelFactory<CymeDexViewModel, CymeDexUiState> {
        override fun create(viewModelContext: ViewModelContext, state: CymeDexUiState): CymeDexViewModel {
            // Requires that the owner be a VideoHomeFragment, otherwise the cast fails; the
            // fragment's factory then builds the view model with the given state.
            return (viewModelContext as FragmentViewModelContext).fragment<VideoHomeFragment>()
                .cymeDexViewModelFactory.build(state)
        }

        override fun initialState(viewModelContext: ViewModelContext): CymeDexUiState {
            // Starts from the default CymeDexUiState; init fills in the remote-config values later
            // when the flags allow it.
            return CymeDexUiState()
        }
    }
}
