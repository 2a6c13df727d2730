package app.crashreport2

import app.config2.FeatureHandler
import app.factory.ConfigProvider

/**
 * Returns a new FeatureHandler on each call, never a shared instance.
 */
object ServiceFactory : () -> FeatureHandler {
    override fun invoke(): FeatureHandler {
        // Read only so that the provider is initialized first.
        ConfigProvider.lazyValue
        return FeatureHandler(1)
    }
}
