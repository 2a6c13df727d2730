package app.common

import app.billing4.ProductQuery
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig

/**
 * The IAP config that the app falls back on when the remote config holds none (or one it can't
 * read): the store's product ids of each product group, the validation rate limit and the grace
 * period.
 */
object IapDefaults {
    /**
     * Builds [RemoteConfig.IAPConfig] with hardcoded products and subscription data.
     */
    fun defaultConfig(): RemoteConfig.IAPConfig {
        // Sized for the three product groups set below.
        val productss = arrayOfNulls<RemoteConfig.IAPConfigProducts>(3)
        val query = ProductQuery.CORE
        val list = listOf(
            "com.priraro.lamarr.oneyear.001",
            "com.priraro.lamarr.threemonths.001",
            "com.priraro.lamarr.monthly.001"
        )
        productss[0] = RemoteConfig.IAPConfigProducts("core", list)
        val list2= listOf(
            "com.priraro.lamarr.pods.annual.001",
            "com.priraro.lamarr.pods.monthly.001"
        )
        productss[1] = RemoteConfig.IAPConfigProducts("podcast", list2)
        val list3 = listOf(
            "com.priraro.lamarr.play.annual.001",
            "com.priraro.lamarr.play.monthly.001"
        )
        productss[2] = RemoteConfig.IAPConfigProducts("play", list3)

        // 86400000 ms is 24 hours and 604800000 ms is 7 days. All three slots are filled, so
        // the list passed on has three products.
        return RemoteConfig.IAPConfig( 86400000L, 604800000L, productss.filterNotNull())
    }
}
