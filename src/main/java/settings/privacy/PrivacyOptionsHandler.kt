package settings.privacy

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.priraro.lamarr.R
import com.priraro.liskov.feature.settings.privacy.PrivacyOptionsFragment
import privacystate.NavigateBackEffect
import privacystate.OpenDataSharingEffect
import privacystate.OpenDeleteAccountEffect
import privacystate.OpenPrivacyPolicyEffect

/**
 * Carries out the privacy options page's events on its fragment: back, the privacy settings and
 * the delete-account pages through the settings graph's actions, and the privacy policy in the
 * app's web view. Other events leave the page as it is.
 */
class PrivacyOptionsHandler(private val fragment: PrivacyOptionsFragment) : (Any) -> Unit {
    override fun invoke(event: Any) {
        val navController = NavHostFragment.findNavController(fragment)
        when (event) {
            NavigateBackEffect -> navController.popBackStack()
            OpenDataSharingEffect ->
                navController.navigate(R.id.action_settings_to_settingsPrivacySettingFragment, null, null)
            OpenDeleteAccountEffect ->
                navController.navigate(R.id.action_settings_to_settingsPrivacyDeleteAccountFragment, null, null)
            OpenPrivacyPolicyEffect -> navController.navigate(
                R.id.navigationGeneralWebview,
                bundleOf(
                    "param_url" to "https://www.publisher.example/results_and_governance/governance/privacy/",
                    "param_page_title" to fragment.getString(R.string.settings_privacy_policy),
                ),
                null,
            )
        }
    }
}
