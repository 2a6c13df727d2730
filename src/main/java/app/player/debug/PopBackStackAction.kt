/*
 * Handles a back action for the view's host. It looks up a controller from the ComposeView with
 * q4.c_2.u. An ou.h0_2 result is popped through NavigationController.popBackStack, and any other
 * result has g called on it.
 */
package app.player.debug

import androidx.compose.ui.platform.ComposeView
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

class PopBackStackAction(val composeView: ComposeView, val field: Int) : Function0<Unit> {

    // Each branch belongs to a different screen; all of them navigate back from the view's host
    override fun invoke() {
        // All three branches run identical code, so field does not change what happens.
        when (field) {
            0 -> {
                val navController = q4.c_2.u(composeView)
                // The check runs on each call, so the path depends on the type of controller found
                // at that moment.
                if (navController !is ou.h0_2) {
                    navController.g()
                } else {
                    NavigationController.popBackStack(navController)
                }
            }
            1 -> {
                val navController = q4.c_2.u(composeView)
                if (navController !is ou.h0_2) {
                    navController.g()
                } else {
                    NavigationController.popBackStack(navController)
                }
            }
            else -> {
                val navController = q4.c_2.u(composeView)
                if (navController !is ou.h0_2) {
                    navController.g()
                } else {
                    NavigationController.popBackStack(navController)
                }
            }
        }
    }
}
