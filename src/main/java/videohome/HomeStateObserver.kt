/*
 * Starts collecting one of the fragment's three event flows, chosen by kind, and hands each value
 * to a HomeEventCollector built with the matching kind. flowWithLifecycle stops collection when
 * the fragment lifecycle drops below its active state and restarts it on return. observe suspends
 * until the flow completes or the calling coroutine is cancelled.
 */
package videohome

import androidx.lifecycle.flowWithLifecycle
import com.priraro.liskov.feature.video.home.VideoHomeFragment

// Collects one of the fragment's event flows while its lifecycle is active.
class HomeStateObserver(val fragment: VideoHomeFragment, val kind: Int) {
    suspend fun observe() {
        when (kind) {
            0 -> {
                val collector = fragment.getCalendarViewModel().eventFlow.flowWithLifecycle(fragment.lifecycle)
                collector.collect(HomeEventCollector(fragment, 0))
            }
            1 -> {
                val cymeDexVm = fragment.cymeDexViewModelDelegate.value
                val eventFlow2 = cymeDexVm.eventFlow
                val fragmentLifecycle2 = fragment.lifecycle
                val hubFlow = eventFlow2.flowWithLifecycle(fragmentLifecycle2)
                val hubCollector = HomeEventCollector(fragment, 1)
                hubFlow.collect(hubCollector)
            }
            else -> {
                val stateFlow = fragment.getVideoHomeViewModel().eventFlow
                val lifecycle = fragment.lifecycle
                val lifecycleFlow = stateFlow.flowWithLifecycle(lifecycle)
                // Kind 2 reaches the collector's else branch, the same as any kind other than 0
                // and 1.
                val collector = HomeEventCollector(fragment, 2)
                lifecycleFlow.collect(collector)
            }
        }
    }
}
