/*
 * Reacts to one of the fragment's state streams, chosen by tabIndex. Index 0 asks the player for
 * pip mode when the loaded event has playable video. Index 1 applies orientation changes no sooner
 * than 500 ms apart. Indexes 2 and 3 push the orientation lock and the pip capability into the
 * orientation view model. Any other index adds the emitted event to the calendar and launches a
 * block on the fragment's lifecycle scope. Each value is cast to its branch's type, so a value of
 * another type throws, and every branch reads or writes the host fragment's view models and
 * fields.
 */
package insider.event

import androidx.lifecycle.lifecycleScope
import app.content.MultiActionLambda
import app.feed.SuspendBlock
import app.insider.ui.EventUiModel
import app.playback2.StateReducer
import com.airbnb.mvrx.withState
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import app.logging4.d_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Handles the fragment's state subscriptions; tabIndex selects which one.
class EventDetailObserver(
    private val host: EventDetailFragment,
    private val tabIndex: Int,
) : (Any?) -> Unit {
    /**
     * Holds the newest orientation that came too soon. It is cleared when a value is applied or
     * taken by a waiting coroutine, so coroutines that wake later find nothing to apply.
     */
    private var pendingOrientation: String? = null

    override fun invoke(value: Any?) {
        when (tabIndex) {
            0 -> {
                val uiState = value as EventDetailUiState
                host.viewModel
                val eventState = uiState.eventState
                if (eventState is LoadedEvent) {
                    val event = eventState.event
                    if (event.hasVideo && event.isPlayable) {
                        host.playerViewModel.requestMode("pip")
                    }
                }
            }
            1 -> {
                val orientation = value as String
                val now = System.currentTimeMillis()
                // Defer orientation changes that arrive within 500 ms of the last one.
                if (now - host.lastOrientationChangeMillis >= 500L) {
                    // The time is stamped even when the orientation equals the current one, so a
                    // repeated value still starts a new 500 ms window.
                    host.lastOrientationChangeMillis = now
                    pendingOrientation = null
                    if (host.currentOrientation != orientation) {
                        host.currentOrientation = orientation
                        withState(host.playerViewModel, MultiActionLambda(15, host, orientation))
                    }
                } else {
                    // A value arriving too soon is held and the latest one is retried once the
                    // 500 ms have passed.
                    pendingOrientation = orientation
                    // Example: a last change at 1000 ms and a value at 1200 ms give wait = 300, so
                    // the retry runs near 1500 ms, when the gap is 500 and the value is applied.
                    val wait = 500L - (now - host.lastOrientationChangeMillis)
                    host.lifecycleScope.launch {
                        delay(wait)
                        val latest = pendingOrientation
                        if (latest != null) {
                            pendingOrientation = null
                            // Re-entering invoke runs the timing check again instead of applying
                            // the value directly.
                            this@EventDetailObserver.invoke(latest)
                        }
                    }
                }
            }
            2 -> {
                val isLocked = value as Boolean
                d_2.a.a("Orientation lock changed - isLocked = $isLocked")
                host.orientationViewModel.setState(StateReducer(isLocked, 10))
            }
            3 -> {
                val state = value as EventDetailUiState
                val eventState = state.eventState
                // Only a loaded event updates the orientation state; any other event state leaves
                // it as it was.
                if (eventState is LoadedEvent) {
                    val event = eventState.event
                    val isPipCapable = event.hasVideo && event.isPlayable
                    host.orientationViewModel.setState(StateReducer(isPipCapable, 8))
                }
            }
            else -> {
                val event = value as EventUiModel
                host.calendarViewModel.addToCalendar(event, null)
                host.lifecycleScope.launch(block = SuspendBlock(9, host, event, null))
            }
        }
    }
}
