/*
 * Shows the bottom bar on the tabs' screens and hides it elsewhere, as the main screen navigates.
 * The first change after the view is made applies at once; later ones slide the bar. The screens
 * in MainFragment.unhandledDestinationIds leave the bar as it is.
 */
package app.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.priraro.liskov.feature.main.MainFragment
import kotlin.jvm.internal.Ref

class HomeDestinationListener(
    private val fragment: MainFragment,
    /** The previous destination's id; null until the first change. */
    private val lastDestination: Ref.ObjectRef<Int?>,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (destination.id !in fragment.unhandledDestinationIds) {
            val animate = lastDestination.element != null
            fragment.updateBottomNavVisibility(fragment.isBottomNavDestination(destination), animate)
        }
        // Recorded after the update, so the check above sees the previous destination.
        lastDestination.element = destination.id
        if (destination.id == com.priraro.lamarr.R.id.navigationHome) fragment.isNavigatingHome = false
    }
}
