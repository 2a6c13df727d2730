/*
 * Runs a calendar action for one featured event on the video home fragment. Kind 1 launches the
 * event directly through the calendar view model. Every other kind requests calendar permission
 * and passes the result to a LambdaDispatcher that carries the fragment and the event.
 */
package videohome

import com.priraro.liskov.feature.video.home.VideoHomeFragment
import app.explore.navigation.LambdaDispatcher
import app.insider.calendar.InsiderCalendarViewModel
import insiderevents.ChapterEvent

class CalendarPermissionAction(val fragment: VideoHomeFragment, val event: ChapterEvent, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val requester = fragment.calendarPermissionRequester
                requester.requestPermissionsForResult(LambdaDispatcher(22, fragment, event))
            }
            1 -> {
                InsiderCalendarViewModel.launchFeaturedEvent(fragment.getCalendarViewModel(), event)
            }
            else -> {
                val requester = fragment.calendarPermissionRequester
                requester.requestPermissionsForResult(LambdaDispatcher(22, fragment, event))
            }
        }
    }
}
