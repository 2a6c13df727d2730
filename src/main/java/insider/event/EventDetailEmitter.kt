/*
 * Handles each loaded event detail result for the view model: it stores the event, pushes a new
 * screen state (with a retry snackbar if the result also carries an error), and restarts
 * background work for that event. A live-updates job that is still active is cancelled before a
 * new one is launched. The first-load follow-up runs only once per view model, guarded by
 * firstLoadHandled.
 */
package insider.event

import app.ads.error.ErrorEvent
import com.priraro.lamarr.R
import errormapping.toUiError
import errorreport.trackingError
import app.event.EventDetailResult
import eventdata.EventType
import jobs.EventJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.logging.Logger
import screens.Screen
import tasks.ViewModelTask
import app.snackbar.LiskovSnackBarState
import uistate.NoNetwork
import app.snackbar.SnackBarAction

class EventDetailEmitter(
    private val viewModel: EventDetailViewModel,
    private val isInitialLoad: Boolean,
    private val source: String,
    private val listIndex: Int,
    private val listSize: Int,
) : FlowCollector<EventDetailResult> {

    override suspend fun emit(value: EventDetailResult) {
        Logger.tree.log("Load event detail success $value")
        // A result without an event is dropped entirely: no stored event, no state update and no
        // jobs, even if it carries an error.
        val event = value.event ?: return
        viewModel.eventDetail = event
        val error = value.error
        // An error here means partial success: the event still shows, together with a snackbar
        // whose retry and dismiss go to SnackBarCallback modes 0 and 1.
        val snackBarState = if (error != null) {
            viewModel.analytics.track(ErrorEvent(trackingError(error).forScreen(Screen.EVENT_DETAIL)))
            val uiError = toUiError(error)
            Logger.tree.log("Insider shows flow success with partial error $uiError")
            // Only the NoNetwork case gets the offline text; every other mapped error falls back
            // to the generic message.
            val message = if (uiError == NoNetwork) {
                viewModel.strings.getString(R.string.snackbar_network_offline)
            } else {
                viewModel.strings.getString(R.string.snackbar_generic_error)
            }
            val retry = SnackBarAction(
                viewModel.strings.getString(R.string.str_retry),
                viewModel.strings.getString(R.string.str_retry),
                SnackBarCallback(viewModel, 0),
            )
            LiskovSnackBarState(message, action = retry, onDismiss = SnackBarCallback(viewModel, 1))
        } else {
            null
        }
        viewModel.updateState(
            androidx.compose.foundation.layout.h0_2(listIndex, listSize, 3, event, source, viewModel, snackBarState)
        )
        viewModel.scope.launch(block = EventJob(9, event, viewModel, null))
        val eventId = event.id
        val type = event.type
        val job = viewModel.liveUpdatesJob
        // Only a job that is still active is cancelled and cleared; a finished one stays in the
        // field until a non-replay event replaces it.
        if (job != null && job.isActive) {
            viewModel.liveUpdatesJob?.cancel(null)
            viewModel.liveUpdatesJob = null
        }
        // Replays get no live updates.
        if (type != EventType.REPLAY) {
            viewModel.liveUpdatesJob = viewModel.scope.launch(block = LiveEventUpdates(eventId, viewModel, null))
        }
        viewModel.scope.launch(block = ViewModelTask(viewModel, isInitialLoad, null, 10))
        // With firstLoadHandled, this block runs for the first result that carries an event; the
        // state block is further gated on the view model being started.
        if (!viewModel.firstLoadHandled) {
            viewModel.firstLoadHandled = true
            if (viewModel.isStarted && viewModel.eventDetail != null) {
                viewModel.withCurrentState(EventDetailStateBlock(viewModel, 3))
            }
        }
    }
}
