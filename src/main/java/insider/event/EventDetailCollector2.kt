package insider.event

import androidx.lifecycle.flowWithLifecycle
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import kotlinx.coroutines.CoroutineScope

/** Collects one of the fragment's view model flows for as long as its lifecycle allows. */
class EventDetailCollector(
    private val fragment: EventDetailFragment,
    private val mode: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Mode 0 collects detail state and any other mode collects action events.
        // flowWithLifecycle pauses collection while the lifecycle is below started.
        when (mode) {
            0 -> fragment.detailViewModel.state
                .flowWithLifecycle(fragment.lifecycle)
                .collect(EventDetailFlowCollector(fragment, 0))
            else -> fragment.actionViewModel.events
                .flowWithLifecycle(fragment.lifecycle)
                .collect(EventDetailFlowCollector(fragment, 1))
        }
    }
}
