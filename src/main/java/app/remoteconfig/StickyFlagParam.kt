/*
 * Pairs a remote config key with the sticky switch that GetStickyFlagUseCase reads.
 */
package app.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

data class StickyFlagParam(val key: RemoteConfigKey, val sticky: Boolean) {
    override fun toString(): String = "Param(key=$key, sticky=$sticky)"
}
