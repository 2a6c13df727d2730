/*
 * Back on the main screen: an open player sheet closes first; then the tabs' screens go back
 * through their own stack; on a tab other than home back returns home; on home it is left to the
 * activity.
 */
package backpress

import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainFragment

class MainBackPressedCallback(private val fragment: MainFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.binding != null &&
            fragment.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
        ) {
            fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return
        }
        val navController = fragment.navController
        val current = navController?.currentDestination
        if (navController != null && current != null) {
            if (!fragment.isBottomNavDestination(current) && navController.popBackStack()) return
            if (current.id != R.id.navigationHome && fragment.isBottomNavDestination(current)) {
                fragment.navigateToHome(false)
                return
            }
        }
        // Hands back to the activity: disabled for this one dispatch, then enabled again.
        isEnabled = false
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        isEnabled = true
    }
}
