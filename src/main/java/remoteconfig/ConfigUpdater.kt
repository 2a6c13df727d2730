package remoteconfig

import bridatra.BridaTraState
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.config.types.BooleanType

/**
 * Returns a copy of the given state in which every BooleanType named key.id takes arg. All other
 * configs keep their value and order. Kind 0 expects a RemoteConfigState and any other kind an
 * BridaTraState. A state of the wrong type throws ClassCastException.
 */
class ConfigUpdater(
    val key: RemoteConfigKey,
    val arg: Boolean,
    val kind: Int // Representing the type of updater: 0 for RemoteConfigState, otherwise BridaTraState
) : Function1<Any, Any> {
    override fun invoke(arg: Any): Any {
        return when (kind) {
            // Handling RemoteConfigState type
            0 -> {
                val remoteConfigState = arg as RemoteConfigState
                // With no matching name, the list comes back unchanged. Several configs sharing
                // the name are all updated.
                val updatedConfigs = remoteConfigState.configs.map { existingConf ->
                    if (existingConf is BooleanType && existingConf.name == key.id) {
                        BooleanType.copyWithValue(existingConf, this.arg) // Update the specific config with new value
                    } else {
                        existingConf
                    }
                }
                // Return updated RemoteConfigState with updated configs list
                remoteConfigState.copy(configs = updatedConfigs)
            }

            // Handling BridaTraState type
            else -> {
                val bridaTraState = arg as BridaTraState
                val updatedConfigs = bridaTraState.configs.map { existingConf ->
                    if (existingConf is BooleanType && existingConf.name == key.id) {
                        BooleanType.copyWithValue(existingConf, this.arg) // Update the specific config with new value
                    } else {
                        existingConf
                    }
                }
                // Return updated BridaTraState with updated configs list
                bridaTraState.copy(configs = updatedConfigs)
            }
        }
    }
}
