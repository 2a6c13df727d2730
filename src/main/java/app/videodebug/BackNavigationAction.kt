/*
 * Performs a back step for a ComposeView as a no-argument callback. It takes the q_2 returned by
 * d_2.m(view) and routes it by its runtime type, keeping no state between calls.
 */
package app.videodebug

import androidx.compose.ui.platform.ComposeView
import com.bumptech.glide.d_2
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import ou.f0_2
import ou.q_2

class BackNavigationAction(
    val view: ComposeView,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Kind 0, kind 1 and any other value all run the same steps, so kind never changes the
        // outcome.
        when (kind) {
            0 -> {
                val navController: q_2 = d_2.m(view)
                // An f0_2 goes through NavigationController.popBackStack, and any other q_2 has
                // h() called on it.
                if (navController !is f0_2) {
                    navController.h()
                } else {
                    NavigationController.popBackStack(navController)
                }
            }
            1 -> {
                val navController: q_2 = d_2.m(view)
                if (navController !is f0_2) {
                    navController.h()
                } else {
                    NavigationController.popBackStack(navController)
                }
            }
            else -> {
                val navController: q_2 = d_2.m(view)
                if (navController !is f0_2) {
                    navController.h()
                } else {
                    NavigationController.popBackStack(navController)
                }
            }
        }
    }
}
