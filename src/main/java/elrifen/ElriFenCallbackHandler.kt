/*
 * Turns the SDK's callbacks and a Play Services Task completion into the result of one suspended
 * coroutine, by resuming the CancellableContinuation it wraps. SDK success and SDK errors both
 * resume normally with an ElriFenResult. Errors are mapped to an ErrorCode and wrapped in an
 * ErrorEvent, not thrown. A Task completion instead resumes with its raw result, rethrows its
 * exception, or cancels. A continuation can be resumed only once, so each handler must see one
 * completion only.
 */
package elrifen

import app.ads.errors.ErrorEvent
import app.elrifen.ElriFenResult
import sdk.error.SdkBaseException as ApiErrorException
import app.error.ErrorCode
import app.error.ContentType as ErrorSource
import com.elrifen.Callback
import com.elrifen.Error
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ElriFenCallbackHandler(
    private val continuation: CancellableContinuation<Any?>,
) : Callback, OnCompleteListener<Void> {

    override fun onSuccess() {
        continuation.resume(
            value = ElriFenResult(true, null)
        )
    }

    override fun onError(error: Error) {
        // The when has no else branch, so it must cover every Error case. Object cases match by
        // equality and carry no message; the others use is and pass their message along.
        val throwable = when (error) {
            Error.AlreadyEnabled -> ApiErrorException(ErrorCode.ALREADY_ENABLED)
            is Error.InteractionRetrievalError -> ApiErrorException(
                ErrorCode.INTERACTION_RETRIEVAL_ERROR,
                error.message
            )
            is Error.InternalError -> ApiErrorException(
                ErrorCode.INTERNAL_ERROR,
                error.message
            )
            is Error.InvalidParameters -> ApiErrorException(
                ErrorCode.INVALID_PARAMS,
                error.message
            )
            Error.NotEnabled -> ApiErrorException(ErrorCode.NOT_ENABLED)
            is Error.UnsupportedAndroidAPI -> ApiErrorException(
                ErrorCode.UNSUPPORTED_ANDROID_API,
                error.message
            )
            Error.NoNetworkConnectionError -> ApiErrorException(
                ErrorCode.NO_NETWORK_CONNECTION
            )
        }
        // Failure resumes with a value rather than an exception, so the caller must check success
        // == false instead of catching.
        continuation.resume(
            value = ElriFenResult(
                success = false,
                errorEvent = ErrorEvent(throwable.wrapFeatureError(ErrorSource.ELRIFEN))
            )
        )
    }

    override fun onComplete(task: Task<Void>) {
        // The exception is checked before isCanceled, so a failed task always surfaces as a thrown
        // exception, never as a cancellation.
        if (task.exception != null) {
            continuation.resumeWithException(task.exception!!)
        } else if (task.isCanceled) {
            continuation.cancel()
        } else {
            // For a Task<Void>, the result is null, so the coroutine resumes with null.
            continuation.resume(task.result)
        }
    }

}
