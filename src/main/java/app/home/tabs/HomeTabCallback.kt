/*
 * Runs one of two actions for a featured event shown on the fragment, chosen by kind: kind 0 hands
 * the event to InsiderCalendarViewModel.trackFeaturedEvent with the fragment's view model, and any
 * other kind launches the fragment's calendar permission request.
 */
package app.home.tabs

import app.insider.calendar.InsiderCalendarViewModel
import app.insider.ui.EventUiModel
import app.lambdas2.BoundLambda
import com.priraro.liskov.feature.home.tabs.HomeTabFragment

private class HomeTabCallback(private val fragment: HomeTabFragment, private val callback: EventUiModel, private val kind: Int) : () -> Unit
{
    override fun invoke()
    {
        when(this.kind)
        {
            0 -> {
                InsiderCalendarViewModel.trackFeaturedEvent(fragment.viewModel, callback)
            }
            else -> {
                val calendarPermissionRequester = fragment.calendarPermissionRequester
                // The launch input is a BoundLambda that carries the same fragment and event.
                calendarPermissionRequester.launch(BoundLambda(4, fragment, callback))
            }
        }
    }
}
