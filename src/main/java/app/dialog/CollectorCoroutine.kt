/*
 * Sends the explore fragment's navigation events to a NavigationEventHandler for that fragment;
 * invoke suspends while collecting, so it must run inside a coroutine.
 */
package app.dialog

import androidx.lifecycle.flowWithLifecycle
import com.priraro.liskov.feature.explore.ExploreFragment
import app.explore.navigation.NavigationEventHandler

class CollectorCoroutine(val fragment: ExploreFragment) {

    // Collects the navigation events only while the fragment's lifecycle is at least started
    suspend operator fun invoke() {
        // Collection is cancelled when the lifecycle drops below started and restarts when it
        // returns.
        fragment.viewModel.navigationEvents
            .flowWithLifecycle(fragment.lifecycle)
            .collect(NavigationEventHandler(fragment))
    }
}
