/*
 * Pushes and pops back stack entries for composable destinations. Through a Compose state flag, it
 * also records whether the last change was a pop, which readers can observe.
 */
package app.navigation2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.navigation.BackStackEntry
import app.navigation.Destination
import app.navigation.NavigationOptions
import app.navigation.NavigatorBase
import app.navigation.NavigatorName

@NavigatorName("composable")
class ComposableNavigator : NavigatorBase() {

    /**
     * Becomes false after navigate and true after popBackStack, so it stays true until the next
     * navigate.
     */
    val isTransitioning: MutableState<Boolean> = mutableStateOf(false)

    override fun createDestination(): Destination {
        // New destinations start with the shared default content until something else replaces it.
        return ComposeDestination(this, DestinationSingletons.defaultContent)
    }

    override fun navigate(entries: List<BackStackEntry>, options: NavigationOptions?) {
        // Entries are pushed in list order, one at a time.
        for (entry in entries) {
            state.push(entry)
        }
        isTransitioning.value = false
    }

    override fun popBackStack(popUpTo: BackStackEntry, savedState: Boolean) {
        // The savedState flag is passed on unchanged to the back stack state.
        state.pop(popUpTo, savedState)
        isTransitioning.value = true
    }
}
