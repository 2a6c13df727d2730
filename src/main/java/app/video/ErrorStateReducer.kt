/*
 * Turns an API error into a new screen state, with the branch picked by the action code given at
 * construction. Codes 0 and 1 expect a VideoPlayerUiState and set a shown
 * VerticalVideoPlayerErrorState whose snackbar depends on whether the error counts as a network
 * failure. Any other code expects an AllTopicsUiState and stores a GenericError that carries the
 * error code.
 */
package app.video

import sdk.error.SdkBaseException as ApiErrorException
import app.crash4.isNetworkFailure
import app.crash4.rootCause
import app.snackbar.GenericSnackbarState
import app.snackbar.NetworkSnackbarState
import app.snackbar.NonNetworkSnackbarState
import forYou.topics.AllTopicsUiState
import forYou.topics.GenericError

internal class ErrorStateReducer(
    private val cause: ApiErrorException,
    private val action: Int,
) : (ViewState) -> ViewState {

    override fun invoke(state: ViewState): ViewState {
        val networkSnackbarState = GenericSnackbarState
        // Each cast throws ClassCastException if the state is not the type that the action code
        // expects.
        return when (action) {
            0 ->
                (state as VideoPlayerUiState).copy(
                    errorState =
                        VerticalVideoPlayerErrorState(
                            if (cause.isNetworkFailure()) {
                                networkSnackbarState
                            } else {
                                NonNetworkSnackbarState
                            },
                            showError = true,
                        ),
                )

            1 ->
                (state as VideoPlayerUiState).copy(
                    errorState =
                        VerticalVideoPlayerErrorState(
                            if (cause.rootCause().isNetworkFailure()) {
                                networkSnackbarState
                            } else {
                                NetworkSnackbarState
                            },
                            showError = true,
                        ),
                )

            else -> (state as AllTopicsUiState).copy(collectionsState = GenericError("AATO-${cause.errorCode()}"))
        }
    }
}
