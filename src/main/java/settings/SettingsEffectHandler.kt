/*
 * Carries out the settings view model's effects on SettingsFragment: the settings pages open
 * through the settings graph's actions, the sign-in and web pages through their destinations, the
 * paywall through PaywallNavigation, and outside URLs through a VIEW intent.
 */
package settings

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.navigation.PaywallNavigation
import app.settings.NavigateToPaywall
import app.settings.SettingsEffect
import app.settings.SettingsViewModel
import com.priraro.lamarr.R
import com.priraro.liskov.feature.settings.SettingsFragment
import kotlinx.coroutines.flow.FlowCollector

class SettingsEffectHandler(private val fragment: SettingsFragment) : FlowCollector<SettingsEffect> {
    override suspend fun emit(value: SettingsEffect) {
        val navController = NavHostFragment.findNavController(fragment)
        when (value) {
            // The create-account row (item 14).
            SettingsEffect.OpenEditionsScreen ->
                navController.navigate(R.id.navigationAuthWebViewScreen, bundleOf("create_account" to true), null)
            // Display (item 0).
            SettingsEffect.OpenAudioSettings ->
                navController.navigate(R.id.action_settings_to_settingsDisplayFragment, null, null)
            // Download preferences (item 4).
            SettingsEffect.OpenAccountSettings ->
                navController.navigate(R.id.action_settings_to_settingsDownloadPreferencesFragment, null, null)
            // Video playback (item 17).
            SettingsEffect.OpenProfile ->
                navController.navigate(R.id.action_settings_to_videoPlaybackSettingsFragment, null, null)
            // Text size (item 1).
            SettingsEffect.OpenNotificationSettings ->
                navController.navigate(R.id.action_settings_to_settingsTextSizeFragment, null, null)
            // About (item 6).
            SettingsEffect.OpenDownloadSettings ->
                navController.navigate(R.id.action_settings_to_settingsAboutFragment, null, null)
            // Privacy (item 8): the options page is told whether the reader is logged in.
            SettingsEffect.OpenChaptersScreen -> {
                val viewModel = ViewModelProvider(fragment)[SettingsViewModel::class.java]
                navController.navigate(
                    R.id.action_settings_to_settingsPrivacyOptionFragment,
                    bundleOf("logged_in_state" to viewModel.state.value.isLoggedIn),
                    null,
                )
            }
            // Item 11: the preference centre.
            SettingsEffect.OpenPrivacyPolicy -> navController.navigate(R.id.navigationBravoVel, null, null)
            SettingsEffect.OpenGiftingScreen ->
                navController.navigate(R.id.action_settings_to_settingsSubscriptionGiftingFragment, null, null)
            is SettingsEffect.OpenWebView -> navController.navigate(
                R.id.navigationGeneralWebview,
                bundleOf("param_url" to value.url, "param_page_title" to value.title),
                null,
            )
            is SettingsEffect.OpenUrl ->
                fragment.requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value.url)))
            is NavigateToPaywall -> PaywallNavigation.navigateToPaywall(navController, value.paywallType, true)
        }
    }
}
