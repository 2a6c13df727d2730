package insider.onboarding

import androidx.navigation.NavController
import com.priraro.lamarr.R

/** Closes the Insider onboarding: its graph leaves the back stack, with the screen on it. */
fun closeFragment(navController: NavController) {
    navController.popBackStack(R.id.insider_onboarding_graph, true)
}
