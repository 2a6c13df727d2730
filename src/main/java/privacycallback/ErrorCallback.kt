/*
 * A button of the privacy settings page's consent error dialog, as the other version's callback
 * of this dialog (settings/privacy/compose/EventAction) does: each closes the dialog first; [kind]
 * 1 (close, and a tap outside) then leaves the page, any other kind (retry) asks for the consent
 * settings again.
 */
package privacycallback

import com.priraro.liskov.feature.settings.privacy.viewmodel.PrivacySettingViewModel
import privacystate.ConsentSettingsChangedAction

class ErrorCallback(private val viewModel: PrivacySettingViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.alertDialogManager.dismiss()
        if (kind == 1) viewModel.onClose() else viewModel.dispatch(ConsentSettingsChangedAction)
    }
}
