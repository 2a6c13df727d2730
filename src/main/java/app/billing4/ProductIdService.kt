/*
 * Supplies the app's IAP product groups, read once from remote config and falling back to built-in
 * defaults. A static helper picks the IDs of one group by its code.
 */
package app.billing4

import app.common.IapDefaults
import app.logging.Logger
import app.remoteconfig3.RemoteConfigService2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.IAPConfigProducts
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

class ProductIdService(
    private val iapConfigResponseFactory: IapDefaults,
    val remoteConfigService: RemoteConfigService2,
) {
    // Lazily resolves the configured IAP product groups: the IAP remote config's, or the defaults
    // when it holds none or can't be read.
    val productIds: Lazy<List<IAPConfigProducts>> = lazy {
        // A missing or mistyped config uses the defaults. Any thrown error is logged and also uses
        // the defaults, and lazy keeps that result for this object's lifetime.
        try {
            (remoteConfigService.getValue(RemoteConfigKey.IAP_CONFIG) as? RemoteConfig.IAPConfig)?.products
                ?: iapConfigResponseFactory.defaultConfig().products
        } catch (t: Throwable) {
            Logger.tree.tag("ProductIdServiceImpl")
            Logger.tree.error(t, "retrieveProductIds - error decoding values")
            iapConfigResponseFactory.defaultConfig().products
        }
    }

    companion object {
        @JvmStatic
        fun getProductIds(products: List<IAPConfigProducts>, productQuery: ProductQuery): List<String> =
            products.find {
                it.productCode == productQuery.key
            }?.ids ?: emptyList()
    }
}
