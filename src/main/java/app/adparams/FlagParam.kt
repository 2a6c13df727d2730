/*
 * Pairs a remote config key with a HomeAdsV2Config fallback whose three values default to zero.
 */
package app.adparams

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.HomeAdsV2Config
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

data class FlagParam(
    val flag: RemoteConfigKey,
    val defaultValue: HomeAdsV2Config = HomeAdsV2Config(0, 0, 0),
) {
    /**
     * The text label reads Param rather than FlagParam.
     */
    override fun toString(): String = "Param(flag=$flag, defaultValue=$defaultValue)"
}
