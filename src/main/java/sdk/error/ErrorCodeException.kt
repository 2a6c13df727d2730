/*
 * Exception built from a NetworkErrorKind and recorded under that kind's category.
 */
package sdk.error

import app.error.ErrorInfo
import app.error.NetworkErrorKind

class ErrorCodeException(errorCode: NetworkErrorKind, cause: Throwable? = null, info: ErrorInfo? = null):
    TypedException(errorCode.category,cause,info)
