/*
 * Maps a caught SDK exception onto an error state. Here the `cause` field selects the branch and
 * `function` holds the exception. invoke casts p1 to the state type that branch expects and
 * returns an updated copy.
 */
package app.collections

import app.error.ErrorCategory
import app.util4.AppUtils
import app.video.ui.VerticalVideoPlayerErrorState
import app.video.ui.VerticalVideoPlayerUiState
import errors.GenericErrorObject
import errors.IError
import errors.NetworkError
import errors.UnknownErrorObject
import sdk.error.SdkBaseException
import sdk.error.TypedException

class ErrorStateUpdater(
    val function: SdkBaseException,
    val cause: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (cause) {
            0 -> {
                val u = p1 as AllTopicsState
                // The exception's code is prefixed, so a code of 404 yields the error code
                // AATO-404.
                val errorCode = "AATO-" + function.code()
                u.copy(filteredTopicsState = GenericErrorState(code =  errorCode))
            }

            1 -> {
                val u = p1 as VerticalVideoPlayerUiState
                var errorType: IError = UnknownErrorObject
                // Offline errors are checked first; network timeouts keep the default type.
                if (AppUtils.isOfflineError(function)) {
                    errorType = NetworkError
                } else if (!(function is TypedException && function.errorCode == ErrorCategory.NETWORK_TIMEOUT)) {
                    errorType = GenericErrorObject
                }
                u.copy(
                    errorState =  VerticalVideoPlayerErrorState(
                        errorType =  errorType,
                        showScreenError = true
                    )
                )

            }

            else -> {
                // Unlike branch 1, the exception is first converted with toAppError before the
                // offline check, and the only outcomes are NetworkError or UnknownErrorObject.
                val u = p1 as VerticalVideoPlayerUiState
                u.copy(
                    errorState =  VerticalVideoPlayerErrorState(
                        errorType = if (AppUtils.isOfflineError(AppUtils.toAppError(function))) NetworkError else UnknownErrorObject,
                        showScreenError = true
                    )
                )
            }
        }
    }
}
