/*
 * Builds a function that turns a screen's current state into its error form for a given cause. The
 * screen is chosen by an integer code. Codes 1 to 5 cast the incoming state to that screen's type
 * and copy it with an error status. Where those fields exist, they also clear the loading or
 * refreshing flag and any selected event or pending action. Code 0 ignores the state and returns a
 * fresh FeaturedEventError. Code 5 shows the cause as "ATO-" plus its error code, so code 42 gives
 * "ATO-42".
 */
package app.home2

import app.airship2.AppUtils
import app.midavex.MidaVexError
import app.cymedex.state.MidaVexUiState
import app.foryou2.ForYouTopicsUiState
import app.foryou2.GenericError
import app.insider2.CymeDexError
import app.insider2.CymeDexUiState
import app.videohome.VideoHomeError
import app.videohome.VideoHomeUiState
import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState
import insider.event.EventDetailError
import insider.event.EventDetailUiState

// Builds the reducer that puts a screen's state into its error form; [type] selects the screen.
internal fun ErrorStateMapper(type: Int, cause: Throwable): (Any?) -> Any {
    // A state of the wrong type for the code fails its cast with ClassCastException only when the
    // returned function runs, not here.
    return when (type) {
        0 -> { _ -> FeaturedEventError(cause) }
        // VideoHome
        1 -> { state -> (state as VideoHomeUiState).copy(VideoHomeError(cause), false, null) }
        // CymeDex
        2 -> { state ->
            (state as CymeDexUiState).copy(
                status = CymeDexError(cause),
                isRefreshing = false,
                selectedEvent = null,
            )
        }
        // EventDetail
        3 -> { state ->
            (state as EventDetailUiState).copy(
                loadState = EventDetailError(cause),
                isLoading = false,
                pendingAction = null,
            )
        }
        // MetricsHandler
        4 -> { metrics -> (metrics as SdkMetrics).copy(state = SdkState.Stopped(cause)) }
        // ForYouTopicsUiState
        5 -> { state ->
            val errorCause = AppUtils.toErrorCause(cause)
            (state as ForYouTopicsUiState).copy(GenericError("ATO-${errorCause.code}"))
        }
        else -> { state ->
            state as MidaVexUiState
            // The cast above is the only use of the state; the result is built from the cause
            // alone.
            MidaVexError(cause)
        }
    }
}
