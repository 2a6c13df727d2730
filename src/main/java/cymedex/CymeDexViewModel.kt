/*
 * Runs the insider hub screen as a Mavericks view model. At construction it reads two remote
 * config flags. When the insider feature is on and the global launch flag is off, it starts
 * loading calendar status, a network watcher and an events collector, and each of these writes
 * into CymeDexUiState through setState. The hosting screen's lifecycle callbacks close the
 * remind-me dialog on pause and refresh FAQs and calendar status on resume, but only once the
 * first loads are done. Errors show as a no-internet alert whose close button navigates back, and
 * one-off events go out through a shared flow the screen collects.
 */
package cymedex

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import app.coroutines6.ViewModelContext
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CymeDexViewModel(
    cymeDexState: CymeDexUiState,
    private val cymeDexUseCases: CymeDexUseCases,
    private val stringResourceProvider: StringResourceProvider,
    private val alertDialogManager: AlertDialogManager,
    private val analyticsRepository: AnalyticsRepository,
    private val remoteConfigService: RemoteConfigSource,
    private val screenManager: ScreenManager,
) : MavericksViewModel<CymeDexUiState>(cymeDexState), DefaultLifecycleObserver {

    /**
     * Created with no replay and no buffer, so an event emitted while nothing is collecting is
     * dropped rather than kept for a later collector.
     */
    private val eventChannel = MutableSharedFlow<CymeDexEvent>()
    val eventFlow: SharedFlow<CymeDexEvent> = eventChannel.asSharedFlow()
    /**
     * Holds the running calendar status collection so that a later loadCalendarFeature call can
     * cancel it before starting another.
     */
    private var calendarJob: Job? = null
    private var pendingJob: Job? = null
    override fun onCleared() {
        super.onCleared()
        pendingJob?.cancel(null)

        pendingJob = null
    }
    init {
        val isInsiderEnabled = cymeDexUseCases.isFeatureEnabledUseCase(
            FeatureFlagParams(RemoteConfigKey.INSIDER_ENABLED)
        )
        // Nothing below runs unless the insider flag is on and the global launch flag reads false;
        // otherwise the state keeps its initial values.
        if (isInsiderEnabled &&
            !cymeDexUseCases.getBooleanConfigUseCase(
                BooleanConfigParams(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true)
            )
        ) {
            loadCalendarFeature(false)

            viewModelScope.launch {
                cymeDexUseCases.observeNetworkAvailability().collect { isAvailable ->
                    if (!isAvailable && shouldShowNetworkError()) {
                        showNetworkErrorDialog()
                    }
                }
            }

            // Setting isLoading here also makes onResume skip its refresh until the first events
            // emission clears the flag.
            setState {
                copy(isLoading = true, isError = false)
            }

            // Attaches the video data of every event once the events arrive.
            viewModelScope.launch {
                cymeDexUseCases.observeInsiderEvents().collect { events ->
                    val videoData = fetchBrirarixDataForEvents(events)
                    setState {
                        copy(isLoading = false, events = events, brirarixData = videoData)
                    }
                }
            }
        }
    }

    companion object Factory : MavericksViewModelFactory<CymeDexViewModel, CymeDexUiState> {
        override fun create(viewModelContext: ViewModelContext, state: CymeDexUiState): CymeDexViewModel {
            // The cast expects a fragment context whose fragment is a VideoHomeFragment; the
            // instance itself comes from that fragment's factory, which supplies the constructor
            // dependencies.
            val fragment = (viewModelContext as FragmentViewModelContext).fragment<VideoHomeFragment>()

            return fragment.cymeDexViewModelFactory.create(state)
        }

        override fun initialState(viewModelContext: ViewModelContext): CymeDexUiState {
            return CymeDexUiState()
        }
    }

    // Emits a one-off event to the screen.
    private fun sendEvent(event: CymeDexEvent) {
        viewModelScope.launch {
            eventChannel.emit(event)
        }
    }

    private suspend fun fetchBrirarixDataForEvents(events: List<ChapterEvent>): Map<String, BrirarixVideoData?> {
        // A LinkedHashMap keeps entries in the order of the events list, and an event with a
        // repeated id overwrites the earlier entry.
        val result = LinkedHashMap<String, BrirarixVideoData?>()
        for (event in events) {
            val id = event.id
            result[id] = fetchBrirarixData(event)
        }
        return result
    }

    private suspend fun shouldShowNetworkError(): Boolean {
        // awaitState returns the state after any queued setState calls have been applied, so an
        // error recorded just before is seen here.
        val state = awaitState()
        return state.screenState is CymeDexErrorState || state.isError
    }

    private fun showNetworkErrorDialog() {
        val analyticsData = DialogAnalyticsData(
            AnalyticsScreen.INSIDER_HUB,
            ErrorAnalyticsData(ErrorType.NETWORK_OFFLINE.value, null, null, null),
        )
        val title = stringResourceProvider.getString(R.string.error_dialog_title_no_internet)
        val message = stringResourceProvider.getString(R.string.video_network_error_dialog_message)
        val closeButton = DialogButton(
            stringResourceProvider.getString(R.string.error_dialog_action_close),
            null,
        ) { screenManager.navigateBack() }
        // The plain lambda only dismisses the dialog and leaves the user on the hub, whereas the
        // close button also navigates back.
        val dialog = AlertDialogModel(
            analyticsData,
            message,
            title,
            { alertDialogManager.dismissDialog() },
            closeButton,
            null,
        )
        alertDialogManager.showDialog(dialog)
    }

    suspend fun fetchBrirarixData(event: ChapterEvent): BrirarixVideoData? {
        // An event without a video returns null with no request. An exception from the use case is
        // logged and also becomes null, so one failing video never stops the others in
        // fetchBrirarixDataForEvents.
        val id = event.video?.id ?: return null
        return try {
            cymeDexUseCases.fetchBrirarixDataUseCase(BrirarixDataParams(id))
        } catch (e: Exception) {
            ErrorLogger.logError(e, "Failed to fetch Brirarix data for video $id")
            null
        }
    }
    fun loadCalendarFeature(forceRefresh: Boolean) {
        // Cancelling the previous collection means only one calendar flow writes
        // calendarActivationUiState at a time. The catch below turns an upstream failure into the
        // network dialog and ends that collection.
        calendarJob?.takeIf { it.isActive }?.cancel()
        calendarJob = viewModelScope.launch {
            cymeDexUseCases.calendarStatusUseCase(forceRefresh)
                .catch { showNetworkErrorDialog() }
                .collect { results ->
                    setState {
                        copy(
                            calendarActivationUiState = InsiderCalendarActivationUiState.remember(
                                results, stringResourceProvider
                            )
                        )
                    }
                }
        }
        val isFeatureEnabled = cymeDexUseCases.isFeatureEnabledUseCase(
            FeatureFlagParams(RemoteConfigKey.INSIDER_CALENDER_FEATURE_ENABLED)
        )
        // This update is queued after the collection is launched, so it usually marks upcoming
        // events as Loading and records the calendar flag before the first calendar result is
        // applied.
        setState {
            copy(
                isCalendarEnabled = isFeatureEnabled,
                insiderUpcomingEventsUiState = InsiderUpcomingEventsUiState.Loading
            )
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        setState {
            copy(isShowRemindMeDialog = false)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        withState {
            // No refresh happens while either loading flag is set. A failed FAQ result leaves the
            // existing faqs in state unchanged.
            if (!it.isLoading && !it.isInitialLoading) {
                viewModelScope.launch {
                    cymeDexUseCases.getInsiderFaqUseCase(type = "hub", forceRefresh = true)
                        .onSuccess { faqs ->
                            setState {
                                copy(faqs = faqs)
                            }
                        }
                }
                loadCalendarFeature(true)
            }
        }
    }
}
