package deeplink

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The deep links that the attribution SDK resolves (direct and deferred), for the screens to open;
 * the last one is replayed to a late collector.
 */
class AppsFlyerDeepLinkSource {
    private val links = MutableSharedFlow<AttributedDeepLink>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val deepLinks: SharedFlow<AttributedDeepLink> = links.asSharedFlow()

    val deepLinkListener = DeepLinkListener { result ->
        if (result.status == DeepLinkResult.Status.FOUND) {
            val deepLink = result.deepLink
            val value = deepLink?.deepLinkValue
            if (value != null) {
                links.tryEmit(AttributedDeepLink(value, deepLink.getStringValue("deep_link_sub1"), deepLink.isDeferred == true))
            }
        }
    }
}
