/*
 * How app.main.MainActivityCallback opens the start screen that MainActivityViewModel resolved on
 * the activity's navigation graph: the new screen is the only one on the back stack (a start
 * screen that pops itself leaves nothing, and lets the start go on: the paywall's NavigateBackEvent),
 * and a screen already shown is not opened again.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions

fun NavController.navigateToDestination(id: Int) = navigateIfNeeded(id, null)

fun NavController.navigateIfNeeded(id: Int, arguments: Bundle?) {
    if (currentDestination?.id == id) return
    val options = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setPopUpTo(graph.id, true)
        .build()
    navigate(id, arguments, options)
}
