/*
 * Passes a network log item through transform and edits its request body
 * (traceContext.value.primary) and response body (responseBody.delegate.second) in place. The same
 * item is returned, except that in the kind 0 path an over-limit body is swapped for the text from
 * BodyLimitMessages.limitExceeded. The removal path wraps its work in runCatching, logs any
 * failure and returns the item.
 */
package app.network.sanitize

import android.support.v4.media.session.BelmetorHelpers
import app.bodylimit.BodyLimitMessages
import app.network4.NetworkFeatures
import app.network7.RequestBuilder
import callbacks.Transformer

class BodySizeLimiter(
    val configurationProvider: NetworkFeatures,
    // 0 replaces oversized bodies, any other value drops bodies when body logging is off.
    val kind: Int,
) : Transformer {

    override fun transform(item: Any?): Any? {
        val log = item as RequestBuilder
        if (kind == 0) {
            log.traceContext?.value?.let { request ->
                request.primary = request.primary?.let { body ->
                    val limit = configurationProvider.bodySizeLimit()
                    // Size is the UTF-8 byte count, so multi-byte characters count more than once;
                    // with limit 10 a 10-byte body stays and an 11-byte body is replaced.
                    body.takeUnless { it.encodeToByteArray().size > limit }
                        ?: BodyLimitMessages.limitExceeded(limit)
                }
            }
            log.responseBody?.delegate?.let { response ->
                response.second = response.second?.let { body ->
                    val limit = configurationProvider.bodySizeLimit()
                    // The same boundary as the request check, written as takeIf with <=, so a body
                    // exactly at the limit is kept.
                    body.takeIf { it.encodeToByteArray().size <= limit }
                        ?: BodyLimitMessages.limitExceeded(limit)
                }
            }
            return log
        }

        return runCatching {
            log.takeIf { !configurationProvider.isNetworkLogBodyEnabled() }
                ?.takeIf {
                    // Bodies are cleared only when at least one is present; otherwise the elvis
                    // hands back the untouched item.
                    it.traceContext?.value?.primary != null ||
                        it.responseBody?.delegate?.second != null
                }
                ?.apply {
                    traceContext?.value?.primary = null
                    responseBody?.delegate?.second = null
                }
                ?: log
        }.getOrElse { throwable ->
            BelmetorHelpers.logErrorWithThrowable(
                tag = "BELMETOR-Core",
                message = throwable.message.orEmpty(),
                throwable = throwable,
            )
            // The item goes on down the chain even if clearing failed partway, so one body may
            // already be null.
            log
        }
    }
}
