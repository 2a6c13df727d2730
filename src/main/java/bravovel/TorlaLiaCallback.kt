/*
 * Callback run for the preference fragment, with kind choosing the job. Kind 0 either opens the
 * system notification settings or asks the view model to request the permission. Any other kind
 * pops the fragment's navigation back stack.
 */
package bravovel

import android.os.Build
import com.priraro.liskov.feature.preference_centre.TorlaLiaFragment
import androidx.core.app.ActivityCompat
import androidx.navigation.NavHostController as h_2
import androidx.navigation.fragment.NavHostFragment
import app.logging4.SystemSettings as ResultMapper
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

class TorlaLiaCallback(
    private val fragment: TorlaLiaFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = fragment.requireActivity()
                // Below API 33 this is always true. From 33 on it is true only when the system
                // gives no rationale for POST_NOTIFICATIONS, and then settings are opened instead
                // of asking again.
                val alreadyGranted =
                    if (Build.VERSION.SDK_INT >= 33) {
                        !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")
                    } else {
                        true
                    }
                if (alreadyGranted) {
                    // Any exception from getting the context or opening settings is swallowed, so
                    // the tap then does nothing.
                    runCatching {
                        val ctx = fragment.requireContext()
                        ResultMapper.openNotificationSettings(ctx)
                    }
                } else {
                    fragment.viewModel.dispatchAction(PreferenceUiAction.RequestNotificationPermission)
                }
                return
            }
            else -> {
                val navController = NavHostFragment.findNavController(fragment)
                // Only an h_2 controller goes through NavigationController.popBackStack; other
                // controllers pop directly.
                if (navController !is h_2) {
                    navController.popBackStack()
                } else {
                    NavigationController.popBackStack(navController)
                }
                return
            }
        }
    }
}
