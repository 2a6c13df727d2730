/*
 * Turns a failed video API call into the SDK's error types: an HTTP error carries its status and
 * the first error of the body the video API sends (message, code, endpoint); a failed host lookup
 * is NETWORK_OFFLINE, a socket timeout NETWORK_TIMEOUT, anything else GENERIC_ERROR. (The same
 * mapping stands in utils.AppUtils' companion, a catch-all that is not built.)
 */
package app.failure

import app.error.ErrorCategory
import app.error.ErrorInfo
import app.media3.JsonParser
import com.priraro.liskov.core.network.model.video.VideoApiError
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import sdk.error.HttpFailure
import sdk.error.SdkBaseException
import timber.log.Timber

object ExceptionMapper {

    @JvmStatic
    fun mapExceptionToError(exception: Exception, jsonHelper: JsonParser): SdkBaseException {
        Timber.d("handleException $exception")
        if (exception is HttpException) {
            return try {
                val errorBody = exception.response()?.errorBody()?.string()
                val firstError = jsonHelper.fromJson(VideoApiError::class.java, errorBody, null)
                    ?.errors?.firstOrNull()
                // The status comes from the response, the message, code and endpoint from the body.
                if (firstError != null) {
                    HttpFailure(
                        exception.code(),
                        exception,
                        ErrorInfo(
                            requestUrl = firstError.endpoint,
                            apiErrorCode = firstError.code,
                            apiErrorMessage = firstError.message,
                        ),
                    )
                } else {
                    SdkBaseException(ErrorCategory.GENERIC_ERROR, cause = exception)
                }
            } catch (e: Exception) {
                Timber.d("Parse error json failed $e")
                SdkBaseException(ErrorCategory.GENERIC_ERROR, cause = exception)
            }
        }
        val category = when (exception) {
            is UnknownHostException -> ErrorCategory.NETWORK_OFFLINE
            is SocketTimeoutException -> ErrorCategory.NETWORK_TIMEOUT
            else -> ErrorCategory.GENERIC_ERROR
        }
        return SdkBaseException(category, cause = exception)
    }
}
