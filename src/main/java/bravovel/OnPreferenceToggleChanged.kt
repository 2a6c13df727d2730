/*
 * Action sent when one preference's switch is flipped, with its new value.
 */
package bravovel

data class OnPreferenceToggleChanged(
    val id: String,
    val isNotificationsEnable: Boolean,
) : PreferenceUiAction()
