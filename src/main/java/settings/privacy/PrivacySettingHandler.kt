package settings.privacy

import account.BackEvent
import account.ConsentEvent
import account.OpenWebPage
import account.SettingsEvent
import com.priraro.liskov.feature.settings.privacy.PrivacySettingFragment
import com.sourcepoint.cmplibrary.creation.SpCmpBuilder
import com.uber.rxdogtag.p

/**
 * Implements the function type so an instance can be passed directly wherever a settings-event
 * callback is expected.
 */
class PrivacySettingHandler(
    private val fragment: PrivacySettingFragment,
) : (SettingsEvent) -> Unit {
    override fun invoke(event: SettingsEvent) {
        when (event) {
            // p.p resolves the fragment's navigation controller
            is BackEvent -> p.p(fragment).popBackStack()
            is OpenWebPage -> openWebPage(
                context = fragment.requireContext(),
                url = event.url
            )

            is ConsentEvent -> fragment.showConsentManager()
        }
    }
}

class SpConfigInitHandler(
    private val fragment: PrivacySettingFragment,
) : (SpCmpBuilder) -> Unit {
    /**
     * requireActivity throws if the fragment is detached, so the builder must be configured while
     * it is attached.
     */
    override fun invoke(builder: SpCmpBuilder) {
        with(builder) {
            setActivity(fragment.requireActivity())
            setSpClient(fragment.spClient.value)
            setSpConfig(fragment.sourcePointConfig)
        }
    }
}
