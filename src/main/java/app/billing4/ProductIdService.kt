package app.billing4

import app.util5.SchemaMigration
import app.remoteconfig3.RemoteConfigService2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.IAPConfigProducts
import app.coroutine.blocks.LambdaDispatcher

class ProductIdService(
    iapConfigResponseFactory: SchemaMigration,
    val remoteConfigService: RemoteConfigService2,
) {
    // Lazily resolves the configured IAP product groups.
    val productIdsLazy: Lazy<*> = lazy(LambdaDispatcher(this, 13))

    companion object {
        @JvmStatic
        fun getProductIds(products: List<IAPConfigProducts>, productQuery: ProductQuery): List<String> =
            products.find {
                it.key == productQuery.key
            }?.productIds ?: emptyList()
    }
}
