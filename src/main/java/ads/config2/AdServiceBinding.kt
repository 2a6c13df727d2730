/*
 * Holds a remote config service and an ad URL provider together as one value.
 */
package ads.config2

import app.remoteconfig3.RemoteConfigService2
import ads3.AdUrlProvider

class AdServiceBinding(
    val service: RemoteConfigService2,
    val adUrlProvider: AdUrlProvider,
)
