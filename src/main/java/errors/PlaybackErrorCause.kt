/*
 * Why a playback failed: its kind (a PlaybackErrorKind, or a NetworkErrorKind for network
 * failures) and the error code it is reported under.
 */
package errors

import app.error.ErrorCode
import sdk.error.SdkBaseException

open class PlaybackErrorCause(
    val kind: Enum<*>,
    errorCode: ErrorCode = ErrorCode.ERROR,
    cause: Throwable? = null
) : SdkBaseException(errorCode, kind.name, cause)
