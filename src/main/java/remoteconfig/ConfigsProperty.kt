/*
 * Exposes a reference to RemoteConfigState's configs property as a static field.
 */
package remoteconfig

import app.config.types.Failure
import kotlin.reflect.KProperty1

// Member property reference: RemoteConfigState::configs
object ConfigsProperty {
    @JvmField
    val configsProperty: KProperty1<RemoteConfigState, List<Failure>> = RemoteConfigState::configs
}
