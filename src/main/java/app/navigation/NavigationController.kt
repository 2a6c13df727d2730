/*
 * Navigation that screens ask for by route rather than by destination id. A route names its
 * destination in the activity's graph, its arguments, and the destination it leaves the back stack
 * at. navigateTo opens a route on the navigation host of the activity in front, or on a host inside
 * it whose graph holds the destination (the activity provider is the application, set when it
 * starts); handleNavigationEvent opens an event of a screen's view model that is a route, on the
 * screen's own nav controller, and leaves any other event alone.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import activity.CurrentActivityProvider

/** A place in the activity's navigation graph. */
interface NavigationRoute {
    val destinationId: Int

    val arguments: Bundle? get() = null

    /** The destination that is popped, itself included, before this one opens; 0 pops nothing. */
    val popUpToId: Int get() = 0
}

/** A page outside the app, which the activity in front opens in another app. */
interface ExternalRoute {
    val url: String
}

object NavigationController {
    /** Gives the activity in front; the application sets itself here when it starts. */
    var activityProvider: CurrentActivityProvider? = null

    fun navigateTo(route: NavigationRoute) {
        val activity = activityProvider?.getCurrentActivity() as? FragmentActivity ?: return
        // The activity's host, or else a host inside its screens (the main screen's tabs) whose
        // graph holds the route's destination (a tab's screen, such as a show's page).
        fun hosts(manager: FragmentManager): List<NavHostFragment> =
            manager.fragments.flatMap { listOfNotNull(it as? NavHostFragment) + hosts(it.childFragmentManager) }
        val host = hosts(activity.supportFragmentManager)
            .firstOrNull { runCatching { it.navController.graph.findNode(route.destinationId) }.getOrNull() != null }
        host?.navController?.let { navigate(it, route) }
    }

    fun navigateTo(route: ExternalRoute) {
        activityProvider?.getCurrentActivity()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(route.url)))
    }

    fun handleNavigationEvent(navController: NavController, event: Any?) {
        if (event is NavigationRoute) navigate(navController, event)
    }

    private fun navigate(navController: NavController, route: NavigationRoute) {
        val options = if (route.popUpToId != 0) NavOptions.Builder().setPopUpTo(route.popUpToId, true).build() else null
        navController.navigate(route.destinationId, route.arguments, options)
    }
}

/** Leaves the screen: its destination is popped off the back stack. */
fun Fragment.navigateBack() {
    findNavController().popBackStack()
}
