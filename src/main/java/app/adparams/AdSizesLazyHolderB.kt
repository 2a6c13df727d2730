/*
 * Builds the same kind of combined ad-size list as AdSizesLazyHolder, but with the PortraitAdSize
 * unit width and height.
 */
package app.adparams

import app.remoteconfig2.RemoteConfigSource
import app.result.LazyFactory
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig

class AdSizesLazyHolderB(val configRepository: RemoteConfigSource) {
    val adSizesLazy = LazyFactory.create {
        // List addition keeps order, so 320x180 and then 300x250 always lead, followed by the
        // portrait sizes.
        adSizes + getPortraitAdSizes(
            configRepository,
            PortraitAdSize.DRR_PORTRAIT_AD_UNIT_WIDTH_PX,
            PortraitAdSize.DRR_PORTRAIT_AD_UNIT_HEIGHT_PX
        )
    }

    companion object {
        val adSizes = listOf(
            RemoteConfig.AdSize(320, 180),
            RemoteConfig.AdSize(300, 250)
        )
    }
}
