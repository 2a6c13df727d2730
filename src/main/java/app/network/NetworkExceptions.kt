/*
 * A failure as the app's errors carry it: an SdkBaseException with its code (a lost connection is
 * NETWORK_OFFLINE, anything else not already coded INTERNAL_ERROR), placed on the screen it came
 * from (withSource), and the code text shown with the error's details (asText: "A<screen>-<code>").
 */
package app.network

import app.error.ContentType
import app.error.DisplayError
import app.error.ErrorCode
import app.error.NetworkErrorKind
import java.io.IOException
import sdk.error.ErrorCodeException
import sdk.error.SdkBaseException

fun Throwable.toNetworkException(): SdkBaseException = when (this) {
    is SdkBaseException -> this
    is IOException -> ErrorCodeException(NetworkErrorKind.NETWORK_OFFLINE, this)
    else -> SdkBaseException(ErrorCode.INTERNAL_ERROR, message, this)
}

fun SdkBaseException.withSource(source: ContentType): DisplayError = wrapFeatureError(source)

fun DisplayError.asText(): String = formatCode()
