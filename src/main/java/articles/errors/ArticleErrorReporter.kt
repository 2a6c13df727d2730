package articles.errors

import app.wrappers.TaggedHolder
import analytics4.AnalyticsRepository
import analytics4.AnalyticsTracker
import app.bridge4.PendingReport
import app.ads.error.ErrorEvent
import app.ads.error.ErrorLevel
import app.error.ContentType as ErrorSource
import sdk.error.SdkBaseException as ApiErrorException

/**
 * Reports an article load error at most once, and only while it is the reporter that [owner]
 * holds as current. When data collection is off the report is kept on [owner] as pending
 * instead of being sent.
 */
internal class ArticleErrorReporter(
    private val owner: DataCollectionConfig,
    private val sessionId: Long,
) {
    private var reported = false
    var cause: ApiErrorException? = null

    // The `error_code_ui_enabled` flag is read once and cached.
    @Volatile
    private var cachedFeatureEnabled: Boolean? = null

    /**
     * Reports [cause] once for this article. Returns `true` only for the single caller that reported.
     */
    fun tryReport(
        cause: ApiErrorException,
        errorType: ErrorLevel,
    ): Boolean {
        val toReport =
            synchronized(owner.lock!!) {
                // Checked under the owner's lock so that, of concurrent callers, only the current
                // reporter's first call passes; owner.lock must be set.
                if (this !== owner.initialValue || reported) return false
                reported = true

                val report = PendingReport(cause, errorType)
                if (owner.dataCollectionEnabled) {
                    report
                } else {
                    // With data collection off the report is parked on the owner and nothing is
                    // tracked, yet the call still counts as reported.
                    owner.pendingResult = report

                    null
                }
            }

        // Tracking runs after the lock is released.
        toReport?.also { pending ->
            val useCase = owner.sendSymeZaErrorUseCase as TaggedHolder<*, *>
            val repository = useCase.repository as AnalyticsRepository
            (repository as AnalyticsTracker).track(
                ErrorEvent(
                    pending.cause.toError(ErrorSource.ARTICLE_DETAIL),
                    pending.errorType,
                ),
            )
        }

        return true
    }

    /**
     * If this is the first error for the article, it reports and returns the error code to render, or
     * `null` when the feature flag hides it; otherwise returns [ActionCallback].
     */
    suspend fun resolveErrorCode(cause: ApiErrorException): Any =
        if (!tryReport(cause, ErrorLevel.ERROR)) {
            // Every call after the first, or from a reporter that is not current, ends here.
            ActionCallback
        } else {
            val featureEnabled = cachedFeatureEnabled
                ?: owner.readErrorCodeUiEnabled().also { cachedFeatureEnabled = it }

            // For example, an errorCode() of 500 renders as "AAD-500".
            ArticleSelections(if (featureEnabled) "AAD-${cause.errorCode()}" else null)
        }
}
