/*
 * Turns a string from the About screen into an action for AboutSettingsViewModel, with the type of
 * action chosen by kind.
 */
package settings.about.compose

import app.about.AboutSettingsViewModel
import app.about.AppVersionPressed
import app.about.DeviceIdPressed
import app.about.PasscodeEntered

private class SettingsEventSender(
    private val sink: AboutSettingsViewModel,
    private val kind: Int,
) : Function1<String, Unit> {
    override fun invoke(v: String) {
        // Any kind other than 0 or 1, including negative ones, sends PasscodeEntered.
        when (kind) {
            0 -> sink.handleAction(AppVersionPressed(v))
            1 -> sink.handleAction(DeviceIdPressed(v))
            else -> sink.handleAction(PasscodeEntered(v))
        }
    }
}
