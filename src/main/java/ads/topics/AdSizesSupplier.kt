/*
 * Returns a value from the owning manager chosen by kind: 0 gives the repository's ad unit id, 1
 * gives an array of ad size descriptors, and any other kind gives the repository's welsaNix
 * result.
 */
package ads.topics

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import n40.RemoteConfigReader
import xw0.ItemDescriptor

/** Lazily supplies one of the [TopicsAdsManager] values, selected by [kind]; kind 1 yields the configured ad sizes. */
class AdSizesSupplier(
    @JvmField val owner: TopicsAdsManager,
    @JvmField val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        val repository = owner.configRepository
        val remoteConfig = owner.remoteConfig
        return when (kind) {
            0 -> repository.adUnitId()
            1 -> {
                val sizesConfig = remoteConfig.getConfigValue(RemoteConfigKey.AD_SIZES)
                // Configured article sizes are used only when the video-ads flag is true.
                // Otherwise the medium rectangle is the only size offered.
                val configured = if ((owner.configService as RemoteConfigReader).getBoolean(RemoteConfigKey.ADS_VIDEO_ENABLED, false)) {
                    when (sizesConfig) {
                        is RemoteConfig.AdSizesConfig -> sizesConfig.article?.adSizes?.sizes?.map { ItemDescriptor(it.width, it.height) }?.toTypedArray()
                        else -> null
                    }
                } else {
                    arrayOf(ItemDescriptor.MEDIUM_RECTANGLE)
                }
                // Falls back to the medium rectangle when the config is not an AdSizesConfig or
                // any link in the article sizes chain is null.
                configured ?: arrayOf(ItemDescriptor.MEDIUM_RECTANGLE)
            }
            else -> repository.welsaNix()
        }
    }
}
