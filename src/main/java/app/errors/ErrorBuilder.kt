package app.errors

import app.error.ContentType
import app.error.DisplayError
import app.error.ErrorCode
import app.error.ErrorInfo
import sdk.error.SdkBaseException

/**
 * The error that a failed ad load is reported as (app.ads4.CallbackAdListener builds it): the ad
 * server's message and cause, with the ad unit and domain in its info, under [ContentType] given to
 * [build]. The ad server's [errorCode] has no code of the app's own, so it is a generic error.
 */
class ErrorBuilder(
    private val errorCode: Int,
    private val throwable: Throwable,
    private val errorInfo: ErrorInfo,
    private val msg: String?,
) {
    fun build(source: ContentType): DisplayError =
        DisplayError(source, SdkBaseException(ErrorCode.GENERIC_ERROR, msg, throwable, errorInfo))
}
