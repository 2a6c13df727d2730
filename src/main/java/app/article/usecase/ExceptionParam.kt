/*
 * Pairs an SDK exception with its ad error type and prints itself as Param.
 */
package app.article.usecase

import app.error.ErrorType
import sdk.error.SdkBaseException

data class ExceptionParam(
    val exception: SdkBaseException,
    val errorType: ErrorType
) {
    override fun toString(): String = "Param(exception=$exception, errorType=$errorType)"
}
