package app.continuation3

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

/**
 * A data class bundling the parameters for [DefaultFlagResolver].
 *
 * @property flag         The remote config key to check.
 * @property defaultValue The fallback value if the key is absent.
 */
public data class DefaultFlagParam(
    val flag: RemoteConfigKey,
    val defaultValue: Boolean = false,
) {
    // This parameter set is never sticky; the constant still takes part in hashing and printing.
    override fun hashCode(): Int =
        31 * (31 * flag.hashCode() + defaultValue.hashCode()) + false.hashCode()

    /**
     * Prints a fixed sticky=false, so output matches StickyFlagParam's fields; equals still
     * compares only flag and defaultValue.
     */
    override fun toString(): String =
        "Param(flag=$flag, defaultValue=$defaultValue, sticky=false)"
}
