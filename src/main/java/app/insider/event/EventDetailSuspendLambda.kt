/*
 * Runs one of two collection loops for the fragment. Kind 0 feeds the view model's uiEvents to a
 * kind 0 EventDetailCollector; any other kind feeds the extensions view model's actions to a kind
 * 1 collector. flowWithLifecycle collects only while the lifecycle is at least STARTED, so values
 * are not handled while the fragment is stopped.
 */
package app.insider.event

import androidx.lifecycle.flowWithLifecycle
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import kotlinx.coroutines.CoroutineScope

class EventDetailSuspendLambda(
    private val fragment: EventDetailFragment,
    private val kind: Int
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val l2 = fragment.eventDetailViewModel.uiEvents
                val e0 = fragment.lifecycle
                val e = l2.flowWithLifecycle(e0)
                e.collect(EventDetailCollector(fragment, 0))
            }

            else -> {
                val m2 =
                    fragment.insiderExtensionsViewModel.actions
                val e0 = fragment.lifecycle
                val e = m2.flowWithLifecycle(e0)
                e.collect(EventDetailCollector(fragment, 1))
            }
        }
    }
}
