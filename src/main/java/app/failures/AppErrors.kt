package app.failures

import app.error.ErrorCode
import sdk.error.SdkBaseException

/**
 * The app's error for a failure: an SdkBaseException as it is (the loaders' results fail with one),
 * any other throwable as a generic error that keeps it as its cause.
 */
fun Throwable.toAppError(): SdkBaseException =
    this as? SdkBaseException ?: SdkBaseException(ErrorCode.GENERIC_ERROR, message, this)
