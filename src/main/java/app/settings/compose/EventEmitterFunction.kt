/*
 * Turns an (Int, value) callback into an action dispatched to the settings view model.
 */
package app.settings.compose

import app.settings.OpenSettingAction
import app.settings.SettingsViewModel2
import app.settings.ToggleSettingAction

class EventEmitterFunction(
    val target: SettingsViewModel2,
    val selector: Int
) : Function2<Int, Any, Unit> {
    override fun invoke(p1: Int, p2: Any) {
        // Selector 0 needs a String value. Any other selector needs a Boolean, or the cast throws.
        when (selector) {
            0 -> target.dispatchAction(OpenSettingAction(p1, p2 as String))
            else -> target.dispatchAction(ToggleSettingAction(p1, p2 as Boolean))
        }
    }
}
