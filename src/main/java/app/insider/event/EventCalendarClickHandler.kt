/*
 * Handles a calendar click for one chapter event. Kind 0 asks the extensions view model to request
 * permission and show the event. Any other kind calls the fragment's permission requester, passing
 * a LambdaDispatcher that holds the fragment and the event.
 */
package app.insider.event

import app.article.ui4.LambdaDispatcher
import app.insider.model.ChapterEvent
import com.priraro.liskov.feature.insider.event.EventDetailFragment

class EventCalendarClickHandler(
    private val fragment: EventDetailFragment,
    val event: ChapterEvent,
    private val kind: Int
) :
    Function0<Unit> {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                val event = event
                val insiderExtensionsViewModel3 = this.fragment.insiderExtensionsViewModel3
                insiderExtensionsViewModel3.requestPermissionAndShowEvent(event)
            }

            else -> {
                val event = event
                val calendarPermissionRequester = fragment.calendarPermissionRequester
                calendarPermissionRequester.requestPermissionsForResult(LambdaDispatcher(8, fragment, event))
            }
        }
    }
}
