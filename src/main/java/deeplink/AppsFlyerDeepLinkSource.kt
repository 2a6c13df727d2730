package deeplink

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The deep links that the attribution SDK resolves (direct and deferred), for the screens to open;
 * each kept until a collector takes it, and taken once (a later main screen does not open it again).
 */
class AppsFlyerDeepLinkSource {
    private val links = Channel<AttributedDeepLink>(Channel.BUFFERED)

    val deepLinks: Flow<AttributedDeepLink> = links.receiveAsFlow()

    val deepLinkListener = DeepLinkListener { result ->
        if (result.status == DeepLinkResult.Status.FOUND) {
            val deepLink = result.deepLink
            val value = deepLink?.deepLinkValue
            if (value != null) {
                links.trySend(AttributedDeepLink(value, deepLink.getStringValue("deep_link_sub1"), deepLink.isDeferred == true))
            }
        }
    }
}
