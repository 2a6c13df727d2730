/*
 * A no-argument callback that acts on one event for the fragment: mode 0 hands the event straight
 * to handleEventAction with the fragment's action view model, while any other mode first goes
 * through the calendar permission request.
 */
package insider.event

import app.insider.ui.EventUiModel
import callbacks.FragmentCallback
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import insider.action.handleEventAction

class EventDetailAction(
    private val fragment: EventDetailFragment,
    private val event: EventUiModel,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> handleEventAction(fragment.actionViewModel, event)
            // Asks for calendar access before handing the event on.
            else -> fragment.calendarPermissionRequester.request(FragmentCallback(16, fragment, event))
        }
    }
}
