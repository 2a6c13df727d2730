/*
 * Turns an SDK exception raised for one article into a result. Only the holder's current checker,
 * on its first error, tracks an article-detail error event. It then wraps the error with code text
 * when the holder enables it, and any other call gets NotReported.
 */
package article

import app.dispatch4.ErrorCodeUiChecker
import app.ads.errors.ErrorEvent
import app.ads.errors.ErrorType
import app.error.ContentType
import sdk.error.SdkBaseException
import app.article.usecase.ExceptionParam

internal class ArticleErrorChecker(
    private val holder: ErrorCodeUiChecker,
    private val articleId: Long,
) {
    @Volatile
    private var isReportableError: Boolean? = null

    private var cause: SdkBaseException? = null
    private var hasReported = false

    // Reports at most once, and only while this checker is the holder's current one.
    // While the holder is disabled, the report is handed to the holder instead of being tracked.
    private fun SdkBaseException.beginReport(errorType: ErrorType): Boolean {
        // Locking on holder.settings makes the identity check and the hasReported flip one atomic
        // step. Tracking runs after the lock is released, so the event call never happens while it
        // is held.
        val pendingReport = synchronized(holder.settings) {
            if (this@ArticleErrorChecker === holder.dataCollectionOverride && !hasReported) {
                hasReported = true
                if (!holder.enabled) {
                    holder.extra = ExceptionParam(this, errorType)
                    // Null skips the tracking below, but the error still counts as reported, so
                    // beginReport returns true.
                    return@synchronized null
                }
                ExceptionParam(this, errorType)
            } else {
                return@beginReport false
            }
        }
        if (pendingReport != null) {
            holder.context.target.track(
                ErrorEvent(pendingReport.exception.forFeature(ContentType.ARTICLE_DETAIL), pendingReport.errorType)
            )
        }
        return true
    }

    suspend fun SdkBaseException.checkError(): Any {
        if (!beginReport(ErrorType.ERROR)) return NotReported
        // The holder is asked only on the first reported error; later calls reuse the cached
        // answer.
        val isReportable = isReportableError ?: holder.checkErrorCodeUiEnabled().also {
            isReportableError = it
        }
        // For example, errorCode 42 with the feature on gives "AAD-42"; with it off, the text is
        // null.
        val errorCodeText = if (isReportable) "AAD-" + errorCode else null
        return ArticleError(errorCodeText)
    }
}
