/*
 * Turns privacy-screen settings events into fragment actions, and fills a consent-library builder
 * from the same fragment. PrivacySettingHandler dispatches on the event type: back pops the
 * navigation stack, a web page event opens its URL, and a consent event asks the fragment to load
 * its consent manager. SpConfigInitHandler sets the builder's activity, client and config from the
 * fragment.
 */
package settings.privacy

import account.BackEvent
import account.ConsentEvent
import account.OpenWebPage
import account.SettingsEvent
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.priraro.liskov.feature.insider.event.EventDetailFragment.Companion.openExternalUrl as openWebPage
import com.priraro.liskov.feature.settings.privacy.PrivacySettingFragment
import com.priraro.liskov.feature.settings.privacy.viewmodel.PrivacySettingViewModel
import com.sourcepoint.cmplibrary.creation.delegate.SpCmpBuilder

class PrivacySettingHandler(
    private val fragment: PrivacySettingFragment,
) : (SettingsEvent) -> Unit {
    override fun invoke(event: SettingsEvent) {
        // Each listed event type maps to exactly one action, and nothing else runs after it.
        when (event) {
            // p.p resolves the fragment's navigation controller
            is BackEvent -> NavHostFragment.findNavController(fragment).popBackStack()
            is OpenWebPage -> openWebPage(
                context = fragment.requireContext(),
                url = event.url
            )

            is ConsentEvent -> fragment.loadConsentManager()
        }
    }
}

class SpConfigInitHandler(
    private val fragment: PrivacySettingFragment,
) : (SpCmpBuilder) -> Unit {
    override fun invoke(builder: SpCmpBuilder) {
        with(builder) {
            // requireActivity and viewModels resolve through the fragment, so this handler must
            // run only while the fragment is attached to its activity.
            activity = fragment.requireActivity()
            spClient = fragment.viewModels<PrivacySettingViewModel>().value
            spConfig = fragment.spConfig
        }
    }
}
