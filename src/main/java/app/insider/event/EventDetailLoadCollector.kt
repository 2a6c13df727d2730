/*
 * Handles each loaded event detail result. When the result carries an event, it stores the event
 * on the view model, sets a new screen state with an optional error snackbar, and starts the
 * event's background tasks. A result without an event is only logged. Each load cancels the
 * previous playback-position job in viewModel.eventJob before it starts another.
 */
package app.insider.event

import app.broadcast.EventDetailResult
import app.broadcast.PlaybackMode
import app.common2.AnalyticsTracker
import app.ads.errors.ErrorEvent
import app.error.ContentType
import app.errormapping.toErrorType
import app.launch.EventSideTask
import app.sdk.error.toSdkError
import app.stream.InsiderStreamTask
import app.util.Logger3
import app.article.ui.ResourceStringFormatter
import com.priraro.lamarr.R
import com.priraro.liskov.core.ui.state.LiskovSnackBarState
import com.priraro.liskov.core.ui.state.NetworkError
import com.priraro.liskov.core.ui.state.SnackbarAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class EventDetailLoadCollector(
    private val viewModel: EpisodeTeaserFlyTitleComposables,
    private val resumeOnLoad: Boolean,
    private val eventId: String,
    private val topPadding: Int,
    private val bottomPadding: Int
) : FlowCollector<EventDetailResult> {
    override suspend fun emit(value: EventDetailResult) {
        Logger3.instance.debug("Load event detail success $value")
        value.event?.let { event ->
            viewModel.currentEvent = event
            com.bumptech.glide.c_2.O("Event detail", "event=${event.name} id=${event.id}", event.metadata)

            // A result can carry both an event and an error. The error is tracked for analytics
            // and becomes a snackbar while the event still renders. Without an error, the snackbar
            // is null.
            val showErrorSnackbar = value.error?.let { error ->
                val sdkError = error.toSdkError()
                (viewModel.analytics as AnalyticsTracker).track(ErrorEvent(sdkError.wrapFeatureError(ContentType.EVENT_DETAIL)))
                val errorType = error.toErrorType()
                Logger3.instance.debug("Insider shows flow success with partial error $errorType")
                // NetworkError shows the offline message, and every other error type shows the
                // generic message.
                val message = if (errorType == NetworkError) {
                    (viewModel.strings as ResourceStringFormatter).getString3(R.string.snackbar_network_offline)
                } else {
                    (viewModel.strings as ResourceStringFormatter).getString3(R.string.snackbar_generic_error)
                }
                // The retry and dismiss actions both call back into the view model through
                // SnackbarCallback, which tells them apart by selector 0 or 1.
                LiskovSnackBarState(
                    message = message,
                    action = SnackbarAction((viewModel.strings as ResourceStringFormatter).getString3(R.string.str_retry), (viewModel.strings as ResourceStringFormatter).getString3(R.string.str_retry), SnackbarCallback(viewModel, 0)),
                    onDismissAction = SnackbarCallback(viewModel, 1)
                )
            }

            viewModel.setState(androidx.compose.foundation.layout.h0_2(topPadding, bottomPadding, 3, event, eventId, viewModel, showErrorSnackbar))
            viewModel.scope.launch(block = EventSideTask(event, viewModel, null, 12))
            // This local shadows the constructor's eventId. The position updater uses the loaded
            // event's id, while the screen state above uses the constructor value.
            val eventId = event.id
            val playState = event.playbackMode
            val currentJob = viewModel.eventJob
            // Drop the job started for a previously loaded event.
            if (currentJob != null && currentJob.isActive) {
                viewModel.eventJob?.cancel()
                viewModel.eventJob = null
            }
            // Replays get no position updates. Every other playback mode starts a new updater and
            // keeps its job so the next load can cancel it.
            if (playState != PlaybackMode.REPLAY) {
                viewModel.eventJob = viewModel.scope.launch(block = PlaybackPositionUpdater(eventId, viewModel, null))
            }
            viewModel.scope.launch(block = InsiderStreamTask(viewModel, resumeOnLoad, null, 15))

            // initialLoadDone is set only once, so a download requested before the event arrived
            // opens its dialog on the first load alone.
            if (!viewModel.initialLoadDone) {
                viewModel.initialLoadDone = true
                if (viewModel.downloadRequested && viewModel.currentEvent != null) {
                    viewModel.withState(DownloadDialogCallback(viewModel, 3))
                }
            }
        }
    }
}
