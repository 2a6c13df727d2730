/*
 * Wraps a fragment calendar action as a no-argument callback: kind 1 records the featured event
 * through the calendar view model, and every other kind launches the calendar permission request
 * for the event.
 */
package app.videohome

import app.insider.ui.EventUiModel
import com.priraro.liskov.feature.video.home.VideoHomeFragment

class CalendarPermissionTask(
    private val fragment: VideoHomeFragment,
    private val event: EventUiModel,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() { when (kind) {
            0 -> {
                fragment.calendarPermissionRequester.launch(CalendarPermissionManagerStateMachine(0, fragment, event))
            }
            1 -> {
                fragment.calendarViewModel.trackFeaturedEvent(event)
            }
            else -> {
                fragment.calendarPermissionRequester.launch(CalendarPermissionManagerStateMachine(0, fragment, event))
            }
        } }
}
