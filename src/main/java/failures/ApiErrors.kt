/*
 * A failure as the app's API error (SdkBaseException): one that already is stays as it is; any
 * other is an operation error, with what it was about.
 */
package failures

import app.error.ErrorCode
import app.error.ErrorInfo
import sdk.error.SdkBaseException

fun Throwable.wrapIntoApiError(
    operationName: String? = null,
    articleId: String? = null,
    articleUrl: String? = null,
): SdkBaseException = this as? SdkBaseException ?: SdkBaseException(
    ErrorCode.OPERATION_ERROR, message, this,
    ErrorInfo(requestUrl = articleUrl, contentId = articleId, graphqlOperationName = operationName),
)
