package sdk.error

import app.error.ErrorCategory
import app.error.ErrorInfo

/** A request that the server answered with an HTTP error status ([code]); its error code is the bare status. */
class HttpFailure(val code: Int, cause: Throwable? = null, info: ErrorInfo? = null) :
    TypedException(ErrorCategory.HTTP_ERROR, cause, info) {
    override fun getErrorCode(): String = code.toString()
}
