/*
 * Logs request failures as a step around the call chain. Logging is skipped when it is turned off,
 * when the level is NONE, or when the request carries the skip attribute. Otherwise a failure is
 * formatted, written to the request's logger and flushed, and the original exception is rethrown.
 */
package app.http2

import app.ads.state.HttpRequestData
import app.config2.FeatureFlags
import app.http.response.HttpResponseContainer
import app.util2.AdTracker
import app.util2.PlaybackCaption

internal class FailureLogger(
    private val skipLogging: Boolean,
    private val logLevel: AdTracker,
) {
    suspend operator fun invoke(flags: FeatureFlags, context: HttpRequestData) {
        if (skipLogging || logLevel == AdTracker.NONE) {
            return
        }

        if (context.attributes.contains(PlaybackCaption.skipLoggingKey)) {
            return
        }

        // The successful response is discarded. Only a Throwable leads to logging, and the rethrow
        // keeps the failure visible to the caller.
        try {
            flags.chain.proceed() as HttpResponseContainer
        } catch (e: Throwable) {
            val selections = context.attributes[PlaybackCaption.loggerKey]
            val sb = StringBuilder()
            PlaybackCaption.appendFailure(logLevel, sb, context.requestUrl(), e)

            selections.log(sb.toString())
            selections.flush()
            throw e
        }
    }
}
