/*
 * A callback bound to one ChapterEvent. Index 0 launches that event as the featured event through
 * the insider extensions view model. Every other index requests calendar permissions and passes a
 * DispatchLambda carrying the fragment and the event as the result handler.
 */
package app.home.tabs

import chapters.ChapterEvent
import com.priraro.liskov.feature.home.tabs.HomeTabFragment
import app.compose.DispatchLambda
import insider.launchFeaturedEvent

class HomeTabFragmentEventAction(
    private val homeTabFragment: HomeTabFragment,
    private val chapterEvent: ChapterEvent,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                homeTabFragment.insiderExtensionsViewModel.launchFeaturedEvent(
                    mostRecentEvent = chapterEvent,
                )
            }
            else -> {
                homeTabFragment.calendarPermissionRequester.requestPermissionsForResult(
                    DispatchLambda(26, homeTabFragment, chapterEvent),
                )
            }
        }
    }
}
