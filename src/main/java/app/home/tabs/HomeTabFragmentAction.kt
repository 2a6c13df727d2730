/*
 * A no-argument callback whose behaviour is fixed by the index given at construction, each index
 * driving a different HomeTabFragment dependency. Indices 0, 4 and 5 clear the follow state, and
 * index 0 also opens the app settings. Indices 2 and 3 send Action2 or Action3 to the tabs view
 * model, and index 1 dispatches a debug state update.
 */
package app.home.tabs

import app.home.Action2
import app.home.Action3
import app.videodebug.DebugStateUpdater
import com.priraro.liskov.feature.home.tabs.HomeTabFragment

class HomeTabFragmentAction(
    private val homeTabFragment: HomeTabFragment,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                homeTabFragment.insiderExtensionsViewModel.updateFollowState(hasFollow = false)
                homeTabFragment.calendarPermissionRequester.openAppSettings()
            }
            1 -> {
                homeTabFragment.insiderExtensionsViewModel.dispatchAction(DebugStateUpdater(false, 7))
            }
            2 -> {
                val tabsViewModel =
                    homeTabFragment.homeTabsViewModelDelegate.value as HomeTabsViewModel
                tabsViewModel.sendAction(Action2)
            }
            3 -> {
                val tabsViewModel =
                    homeTabFragment.homeTabsViewModelDelegate.value as HomeTabsViewModel
                tabsViewModel.sendAction(Action3)
            }
            4 -> {
                homeTabFragment.insiderExtensionsViewModel.updateFollowState(hasFollow = false)
            }
            5 -> {
                homeTabFragment.insiderExtensionsViewModel.updateFollowState(hasFollow = false)
            }
            else -> {
                // Every index outside 0 to 5, negatives included, sets hasFollow to true.
                homeTabFragment.insiderExtensionsViewModel.updateFollowState(hasFollow = true)
            }
        }
    }
}
