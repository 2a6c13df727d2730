/*
 * Turns deep link results into AttributedDeepLink values and publishes them to the sink's stream
 * without blocking. Only a FOUND result whose deep link value is not blank produces a link.
 * NOT_FOUND is logged at debug level. ERROR and a found link without a value are logged as errors.
 */
package attribution.deeplink

import app.logging.Logger3 as AppLogger
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import deeplink.AppsFlyerDeepLinkSource as DeepLinkSink
import deeplink.AttributedDeepLink

private const val DEEP_LINK_LOG_TAG = "AttributedDeepLinks"
private const val DEEP_LINK_SUB_KEY = "deep_link_sub2"

class MapTransformer(
    private val sink: DeepLinkSink,
) : DeepLinkListener {

    override fun onDeepLinking(result: DeepLinkResult) {
        val link = when (result.status) {
            DeepLinkResult.Status.FOUND -> {
                val deepLink = result.deepLink
                val deepLinkValue = deepLink?.deepLinkValue
                // A FOUND status that carries no deep link object yields null and logs nothing.
                if (deepLink == null) {
                    null
                } else if (deepLinkValue.isNullOrBlank()) {
                    AppLogger.tag(DEEP_LINK_LOG_TAG)
                    AppLogger.logErrorMessage("Deep link found without deep_link_value")
                    null
                } else {
                     // A blank sub value becomes null, so referralId is always either null or
                     // non-blank.
                     val subId = deepLink.getStringValue(DEEP_LINK_SUB_KEY)?.takeIf { it.isNotBlank() }

                     // isDeferred is compared with true, so a null flag counts as not deferred.
                     AttributedDeepLink(
                        value = deepLinkValue,
                        referralId = subId,
                        isDeferred = deepLink.isDeferred == true,
                    )
                }
            }
            DeepLinkResult.Status.NOT_FOUND -> {
                AppLogger.tag(DEEP_LINK_LOG_TAG)
                AppLogger.logDebug("No deep link found")
                null
            }
            DeepLinkResult.Status.ERROR -> {
                AppLogger.tag(DEEP_LINK_LOG_TAG)
                AppLogger.logErrorMessage("Deep link resolution failed: ${result.error}")
                null
            }
        }

        if (link == null) return

        // Non-blocking publish; a link that cannot be sent is dropped and logged.
        if (sink.stream.trySend(link).isFailure) {
            AppLogger.tag(DEEP_LINK_LOG_TAG)
            AppLogger.logErrorMessage("Dropped attributed deep link: buffer full")
        }
    }

}
