/*
 * The main screen's navigation helpers: opening a bottom-bar tab and asking whether the graph
 * holds a destination.
 */
package app.helpers2

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.navOptions

object AppHelpers {
    /**
     * Opens the tab [destinationId] the way a bottom bar does: the stack is popped to the graph's
     * start (saving the tabs' states), the tab is not stacked twice and its saved state comes back.
     */
    fun navigateToTab(navController: NavController, destinationId: Int, arguments: Bundle?) {
        val startId = navController.graph.findStartDestination().id
        navController.navigate(
            destinationId,
            arguments,
            navOptions {
                popUpTo(startId) { saveState = true }
                launchSingleTop = true
                restoreState = true
            },
        )
    }

    /** Whether the controller's graph, nested graphs included, holds [destinationId]. */
    fun hasDestination(navController: NavController, destinationId: Int): Boolean =
        navController.graph.findNode(destinationId) != null
}
