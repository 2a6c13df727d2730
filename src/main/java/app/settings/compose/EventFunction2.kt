/*
 * Turns a two-argument call into a view-model event: kind 0 sends OpenSetting with a String, and
 * any other kind sends ToggleSetting with a Boolean.
 */
package app.settings.compose

import app.settings3.OpenSetting
import app.settings3.SettingsViewModel2
import app.settings3.ToggleSetting

class EventFunction2(
    @JvmField val callback: SettingsViewModel2,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A first argument that is not an Int throws ClassCastException here, before any event is
        // sent.
        val index = p1 as Int
        when (kind) {
            0 -> callback.onEvent(OpenSetting(index, p2 as String))
            else -> callback.onEvent(ToggleSetting(index, p2 as Boolean))
        }
        return Unit
    }
}
