/*
 * Pairs a remote config key with the HomeAdsV2Config to use as its default, which is
 * HomeAdsV2Config(0, 0, 0) when none is given.
 */
package app.adparams

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.HomeAdsV2Config
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

data class RemoteConfigFlagParam(
	val flag: RemoteConfigKey,
	val defaultValue: HomeAdsV2Config = HomeAdsV2Config(0, 0, 0),
) {
	override fun toString(): String = "Param(flag=$flag, defaultValue=$defaultValue)"
}
