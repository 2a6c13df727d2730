/*
 * Runs one fragment action picked by an integer code fixed at construction, so one class can serve
 * as several no-argument callbacks. Codes 1 and 6 behave identically, and any code outside 0–6
 * turns loading on instead of off.
 */
package insider.event

import com.priraro.liskov.feature.insider.event.EventDetailFragment
import app.playback2.StateReducer

class EventDetailActionHandler(
    private val fragment: EventDetailFragment,
    private val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> fragment.articleScope().setState(StateReducer(false, 4))
            1 -> fragment.articleScope().setLoading(false)
            2 -> {
                fragment.articleScope().setLoading(false)
                // Loading is cleared before the calendar permission request starts.
                fragment.calendarPermissionRequester.request()
            }
            // When the fragment has no activity, nothing happens.
            3 -> fragment.activity?.finish()
            4 -> {
                val viewModel = fragment.eventViewModel
                viewModel.setState(StateReducer(true, 7))
            }
            // Clears the pending share value.
            5 -> fragment.shareState.value = null
            6 -> fragment.articleScope().setLoading(false)
            else -> fragment.articleScope().setLoading(true)
        }
    }
}
