/*
 * Holds a value made by LazyFactory.create from a block that joins two fixed ad sizes with
 * whatever getPortraitAdSizes returns for the configuration source.
 */
package app.adparams

import app.remoteconfig2.RemoteConfigSource
import app.result.LazyFactory
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig

class AdSizesLazyHolder(val configRepository: RemoteConfigSource) {
    val adSizesLazy = LazyFactory.create {
        // The fixed sizes stay first, and the Dimension portrait width and height are the ones
        // used here.
        adSizes + getPortraitAdSizes(
            configRepository,
            Dimension.PORTRAIT_WIDTH_PX,
            Dimension.PORTRAIT_HEIGHT_PX
        )
    }

    companion object {
        val adSizes = listOf(
            RemoteConfig.AdSize(320, 180),
            RemoteConfig.AdSize(300, 250)
        )
    }
}
