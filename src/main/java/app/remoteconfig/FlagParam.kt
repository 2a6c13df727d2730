/*
 * Carries a remote config key and its fallback value, which defaults to false, for GetFlagUseCase.
 */
package app.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

/**
 * Equality still compares only flag and defaultValue, and equal params share the constant false
 * term, so they hash alike.
 */
data class FlagParam(val flag: RemoteConfigKey, val defaultValue: Boolean = false) {
    // Hash and string form also cover a sticky flag that is always false.
    override fun hashCode(): Int =
        ((flag.hashCode() * 31 + defaultValue.hashCode()) * 31) + false.hashCode()

    override fun toString(): String = "Param(flag=$flag, defaultValue=$defaultValue, sticky=false)"
}
