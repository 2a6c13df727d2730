/*
 * A suspend block that, by index, collects one event flow into a HomeTabFragmentCollector built
 * with the matching index. Index 0 collects HomeTabsViewModel events, index 1 HomeViewModel
 * events, and any other index the insider extensions view model's events. flowWithLifecycle passes
 * values only while the fragment's lifecycle is at least STARTED, cancels the upstream collection
 * below that state and restarts it on return.
 */
package app.home.tabs

import androidx.lifecycle.flowWithLifecycle
import com.priraro.liskov.feature.home.tabs.HomeTabFragment
import homeviewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope

class HomeTabFragmentCoroutine(
    private val homeTabFragment: HomeTabFragment,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            // collect suspends here until the flow completes or the calling coroutine is
            // cancelled, so each index needs its own coroutine.
            0 -> {
                (homeTabFragment.homeTabsViewModelDelegate.value as HomeTabsViewModel)
                    .eventFlow
                    .flowWithLifecycle(
                        lifecycle = homeTabFragment.lifecycle,
                    )
                    .collect(HomeTabFragmentCollector(homeTabFragment, 0))
            }
            1 -> {
                (homeTabFragment.homeViewModelDelegate.value as HomeViewModel)
                    .eventFlow
                    .flowWithLifecycle(
                        lifecycle = homeTabFragment.lifecycle,
                    )
                    .collect(HomeTabFragmentCollector(homeTabFragment, 1))
            }
            else -> {
                // Every index other than 0 and 1 routes here, and its collector is always built
                // with index 2.
                homeTabFragment.insiderExtensionsViewModel.eventFlow
                    .flowWithLifecycle(
                        lifecycle = homeTabFragment.lifecycle,
                    )
                    .collect(HomeTabFragmentCollector(homeTabFragment, 2))
            }
        }
    }
}
