package app.continuation3

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

/**
 * Parameters for [StickyFlagResolver].
 *
 * @property key    The remote config key to check.
 * @property sticky Whether to use the sticky lookup
 *                  (`isFeatureOn`) or the plain one (`isEnabled`).
 */
public data class StickyFlagParam(
    val key: RemoteConfigKey,
    val sticky: Boolean,
) {
    /**
     * Replaces the data-class default text with a shorter "Param" prefix; equality and hashing are
     * unchanged.
     */
    override fun toString(): String = "Param(key=$key, sticky=$sticky)"
}
