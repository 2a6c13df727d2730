/*
 * Any failure that has no code of its own, under the error kind given, with the original as cause.
 */
package app.exceptions

import app.error.ErrorInfo
import app.error.ErrorType
import sdk.error.TypedException

class GenericException(errorType: ErrorType, cause: Throwable?, info: ErrorInfo?) :
    TypedException(errorType, cause, info)
