/*
 * Exception keyed by an ErrorCategory, passing cause and info but no message.
 */
package sdk.error

import app.error.ErrorCategory
import app.error.ErrorInfo

open class TypedException(errorCode: ErrorCategory, cause: Throwable ? = null, info:ErrorInfo ? = null
 ):
        SdkBaseException(errorCode, cause= cause, info = info)
