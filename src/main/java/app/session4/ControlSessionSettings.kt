/*
 * Declares one delegated boolean setting, false by default, under a fixed preference key.
 */
package app.session4

import prefs.create

internal object ControlSessionSettings {
    val controlSessionManuallyEnabled by create(
        defaultValue = false,
        key = "ibg_control_session_manually"
    )
}
