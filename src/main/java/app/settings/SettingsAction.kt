/*
 * What the settings screen asks its view model to do: open a setting (OpenSetting, beside this
 * file), switch a toggle, or go through the two logout steps.
 */
package app.settings

sealed class SettingsAction {
    /**
     * A toggle row changed; settingId says which one and enabled is its new state.
     */
    data class ToggleSetting(val settingId: Int, val enabled: Boolean) : SettingsAction()

    /**
     * Asks for the logout confirmation dialog.
     */
    data object ShowLogoutDialog : SettingsAction()

    /**
     * The answer of the logout dialog; only a true confirmation logs out.
     */
    data class LogoutConfirm(val confirmed: Boolean) : SettingsAction()
}
