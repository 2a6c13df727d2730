/*
 * The settings top bar's two actions, as SettingsFragment hands them to the screen: type 0 is
 * the back button, which leaves the settings; type 1 is the login or logout button, which asks a
 * logged-in reader to confirm the logout and opens the sign-in for any other.
 */
package settings

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.settings.SettingsAction
import app.settings.SettingsViewModel
import com.priraro.lamarr.R
import com.priraro.liskov.feature.settings.SettingsFragment

class SettingsActionLambda(private val fragment: SettingsFragment, private val type: Int) : () -> Unit {
    override fun invoke() {
        val navController = NavHostFragment.findNavController(fragment)
        when (type) {
            0 -> navController.popBackStack()
            else -> {
                // The fragment's own view model: the same store and factory as its `by viewModels()`.
                val viewModel = ViewModelProvider(fragment)[SettingsViewModel::class.java]
                if (viewModel.state.value.isLoggedIn) {
                    viewModel.dispatchAction(SettingsAction.ShowLogoutDialog)
                } else {
                    navController.navigate(R.id.navigationAuthWebViewScreen, null, null)
                }
            }
        }
    }
}
