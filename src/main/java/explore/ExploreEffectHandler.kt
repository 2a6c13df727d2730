/*
 * Runs an Explore screen side effect on the view model from the current ExploreState; the integer
 * fixed at construction picks the branch. Branch 0 either resets state and restarts the menu load
 * when the query is empty, or launches a search job and logs a search analytics event. Any other
 * value applies one of two reducers, depending on whether menu groups have loaded.
 */
package explore

import analytics4.AnalyticsTracker
import analytics.info.NavigationInfo
import reducers.StateReducer
import app.search3.SearchEvent2
import app.navigation.state.TabsScreenTracker
import app.welsanix.SuspendTask

internal class ExploreEffectHandler(
    private val viewModel: ExploreViewModel,
    private val _discriminator: Int,
) : (ExploreState) -> Unit {
    override fun invoke(p1: ExploreState) {
        when (_discriminator) {
            0 -> {
                // An empty query starts no search; state is reset through reducer 5 and the menu
                // is loaded again.
                if (p1.searchText.length == 0) {
                    viewModel.setState(StateReducer(5))
                    viewModel.restartMenuLoad()
                } else {
                    val resolver = viewModel.coroutineScope
                    val internalBooksResolver = SuspendTask(23, viewModel, p1, null)
                    // The launched job is stored in pageJob, overwriting any earlier reference.
                    viewModel.pageJob = ki1.d0_2.C(resolver, null, null, internalBooksResolver, 3)
                    val searchText = p1.searchText
                    // These casts throw ClassCastException if the view model holds other
                    // implementations.
                    val tracker = viewModel.screenManager as TabsScreenTracker
                    val event = SearchEvent2(
                        NavigationInfo(tracker.lastDomain, tracker.previousPage, null, null, null, null, null, 124), searchText
                    )
                    (viewModel.analyticsRepository as AnalyticsTracker).trackEvent(event, null)
                }

            }
            else -> {
                // Reducer 13 is used when menu groups loaded successfully, and 14 in every other
                // menu state.
                if (p1.menuGroupsState is MenuGroupsSuccess) {
                    val reducer = StateReducer(13)
                    viewModel.setState(reducer)
                } else {
                    val reducer = StateReducer(14)
                    viewModel.setState(reducer)
                }

            }
        }
    }
}
