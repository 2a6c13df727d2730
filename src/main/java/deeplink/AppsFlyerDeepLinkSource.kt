package deeplink

import attribution.deeplink.MapTransformer
import com.appsflyer.deeplink.DeepLinkListener
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The deep links that the attribution SDK resolves (direct and deferred), for the screens to open;
 * each kept until a collector takes it, and taken once (a later main screen does not open it again).
 * The SDK's listener is the first commit's (attribution.deeplink.MapTransformer), which sends each
 * found link to [stream].
 */
class AppsFlyerDeepLinkSource {
    val stream = Channel<AttributedDeepLink>(Channel.BUFFERED)

    val deepLinks: Flow<AttributedDeepLink> = stream.receiveAsFlow()

    val deepLinkListener: DeepLinkListener = MapTransformer(this)
}
