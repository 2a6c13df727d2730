/*
 * A stream request that the server answered with an error status: the code, the data source's
 * exception, and the request's address in the info.
 */
package app.httperror

import app.error.ErrorCode
import app.error.ErrorInfo
import sdk.error.SdkBaseException

class HttpErrorWrapper(
    val responseCode: Int,
    cause: Throwable?,
    info: ErrorInfo?,
) : SdkBaseException(ErrorCode.HTTP_ERROR, "HTTP $responseCode", cause, info) {
    override fun getErrorCode(): String = "${ErrorCode.HTTP_ERROR.code()}_$responseCode"
}
