/*
 * An update function that copies the state it is given and sets the enabled value on every boolean
 * config whose id matches the key's id. The id field picks the state type: 0 expects a
 * RemoteConfigState, and any other value expects a ConfigListState. Configs that do not match are
 * kept as the same instances.
 */
package app.settings.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import configlist.ConfigListState
import configvalue.BooleanRemoteConfigValue

// Sets the enabled flag of the boolean config matching the key; id selects the state type.
class SetConfigEnabledUpdate(
    private val key: RemoteConfigKey,
    private val enabled: Boolean, private val id: Int,
) : Function1<Any?, Any?> {
    /**
     * If id does not match the runtime state type, the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> ((p1 as RemoteConfigState).let { state ->

        state.copy(
            configs = state.configs.map { config ->
                if (config is BooleanRemoteConfigValue && config.id == key.id) {
                    config.copy(enabled = enabled)
                } else {
                    config
                }
            },
        )
    })
        else ->
            ((p1 as ConfigListState)
        .let { state ->
        
        state.copy(
            configs = state.configs.map { config ->
                if (config is BooleanRemoteConfigValue && config.id == key.id) {
                    config.copy(enabled = enabled)
                } else {
                    config
                }
            },
        )
    })
    }
}
