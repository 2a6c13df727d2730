/*
 * A button of the privacy settings page's consent error dialog: [kind] 1 tries again (the
 * consent settings are asked for again), any other kind leaves the page as it is.
 */
package privacycallback

import com.priraro.liskov.feature.settings.privacy.viewmodel.PrivacySettingViewModel
import privacystate.ConsentSettingsChangedAction

class ErrorCallback(private val viewModel: PrivacySettingViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) viewModel.dispatch(ConsentSettingsChangedAction)
    }
}
