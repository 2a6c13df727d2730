package settings.privacy

import account.Loaded
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.priraro.lamarr.R
import com.priraro.liskov.feature.settings.privacy.PrivacyDeleteAccountFragment
import com.priraro.liskov.feature.settings.privacy.viewmodel.PrivacyDeleteAccountViewModel
import privacystate.DeleteAccountConfirmedEffect
import viewmodel.PrivacyScreenEvent

/**
 * Carries out the delete-account page's events on its fragment, as the other version's handler of
 * this page does: back, a link of the page's banner (the help guide) and, once the deletion is
 * confirmed, the settings config's account deletion page, both in the app's web view. Other events
 * leave the page as it is.
 */
class PrivacyDeleteAccountHandler(private val fragment: PrivacyDeleteAccountFragment) : (Any) -> Unit {
    override fun invoke(event: Any) {
        val navController = NavHostFragment.findNavController(fragment)
        when (event) {
            PrivacyScreenEvent.OnNavBackClicked -> navController.popBackStack()
            is PrivacyScreenEvent.OnWebUrlClicked -> navController.navigate(
                R.id.navigationGeneralWebview,
                bundleOf(
                    "param_url" to event.url,
                    "param_page_title" to fragment.getString(R.string.settings_privacy_subscription_help),
                ),
                null,
            )
            DeleteAccountConfirmedEffect -> {
                // The page shows its button only once loaded: the deletion page is the loaded one's.
                val page = fragment.viewModels<PrivacyDeleteAccountViewModel>().value.stateContainer.stateFlow.value
                if (page is Loaded) navController.navigate(
                    R.id.navigationGeneralWebview,
                    bundleOf(
                        "param_url" to page.deleteAccountUrl,
                        "param_page_title" to fragment.getString(R.string.settings_privacy_delete_account_title),
                    ),
                    null,
                )
            }
        }
    }
}
