/*
 * A failure as the app reports it: an SdkBaseException stays as it is; a network failure becomes
 * the offline or timeout error; anything else a generic error with the failure as cause.
 */
package app.errors

import app.error.ErrorType
import app.error.NetworkErrorKind
import app.exceptions.GenericException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import sdk.error.ErrorCodeException
import sdk.error.SdkBaseException

fun Throwable.toAppError(): SdkBaseException = when (this) {
    is SdkBaseException -> this
    is SocketTimeoutException -> ErrorCodeException(NetworkErrorKind.NETWORK_TIMEOUT, this)
    is UnknownHostException -> ErrorCodeException(NetworkErrorKind.NETWORK_OFFLINE, this)
    is IOException -> ErrorCodeException(NetworkErrorKind.NETWORK_OFFLINE, this)
    else -> GenericException(ErrorType.GENERIC_ERROR, this, null)
}
