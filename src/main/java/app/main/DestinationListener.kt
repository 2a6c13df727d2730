/*
 * Keeps the bottom bar's selected tab in step with the main screen's navigation: every
 * destination change selects the tab whose destination it is (none, for other screens).
 */
package app.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.dispatch19.UpdateSelectedTab
import com.priraro.liskov.feature.main.MainFragment

class DestinationListener(private val fragment: MainFragment) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        fragment.getNavigationViewModel().dispatchAction(UpdateSelectedTab(destination.id))
    }
}
