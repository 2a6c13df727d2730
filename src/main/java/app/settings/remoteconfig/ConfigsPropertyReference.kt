/*
 * A reflective property reference that reads configs from a RemoteConfigState. The companion
 * builds one shared instance, bound to the getConfigs() getter signature.
 */
package app.settings.remoteconfig

import kotlin.jvm.internal.PropertyReference1Impl
import remoteconfig.RemoteConfigState

// Property reference to RemoteConfigState.configs.
class ConfigsPropertyReference(
    c: java.lang.Class<*>, name: String, sig: String, other: Int,
) : PropertyReference1Impl(c, name, sig, other.toInt()) {
    /**
     * Throws ClassCastException if the receiver is not a RemoteConfigState.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as RemoteConfigState).configs

    companion object {
        @JvmField
        val configsProperty = ConfigsPropertyReference(
            c = RemoteConfigState::class.java,
            name = "configs",
            sig = "getConfigs()Ljava/util/List;",
            other = 0
        )
    }
}
