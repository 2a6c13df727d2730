package app.podcast2

import app.error.ErrorCode
import sdk.error.SdkBaseException

/**
 * A use case's result as the screens read it: a success as it is, a failure as the app's error
 * ([SdkBaseException]); an error of another kind becomes a generic one that keeps it as its cause.
 */
fun <T> Result<T>.toAppResult(): Result<T> = recoverCatching { error ->
    throw error as? SdkBaseException ?: SdkBaseException(ErrorCode.GENERIC_ERROR, error.message, error)
}
