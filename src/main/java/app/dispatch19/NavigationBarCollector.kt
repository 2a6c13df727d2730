package app.dispatch19

import account.model.AppVariant
import badging.BadgingResult as HomeTabEvent
import com.priraro.lamarr.R
import kotlinx.coroutines.flow.FlowCollector

// flag 0 collects app variants to rebuild the tabs, any other value collects For You badge events
internal class NavigationBarCollector(
    private val viewModel: HomeNavViewModel,
    private val flag: Int,
) : FlowCollector<Any?> {

    /**
     * Builds the tabs for this variant and sends them with the default tab's page id in a single
     * state update.
     */
    private suspend fun updateTabs(input: AppVariant) {
        val tabs = viewModel.buildTabs(viewModel.getBottomNavbarTabsUseCase.resolveTabs(input))
        val selectedPageId = viewModel.getDefaultTabUseCase(input)
        viewModel.updateState { it.copy(navigationBarItems = viewModel.markSelectedTab(selectedPageId, tabs), isTabSetResolved = true) }
    }

    override suspend fun emit(value: Any?) {
        when (flag) {
            // With flag 0, any value other than an AppVariant throws ClassCastException here.
            0 -> updateTabs(value as AppVariant)
            else -> {
                // With any other flag, the upstream must emit only BadgingResult values or this
                // cast throws.
                val result = value as HomeTabEvent
                // The For You label is looked up once per event and shared by every branch below.
                val label = viewModel.stringResourceProvider.getStringResource(
                    R.string.for_you,
                )
                when (result) {
                    HomeTabEvent.NO_TIMESTAMP ->
                        viewModel.updateState {
                            it.copy(
                                badgedNavigationBarLabels = it.badgedNavigationBarLabels + (label to viewModel.stringResourceProvider.getStringResource(
                                    R.string.new_label,
                                )),
                            )
                        }
                    // Same update as NO_TIMESTAMP, but with no badge text: the bar shows a dot.
                    HomeTabEvent.FLAGGED ->
                        viewModel.updateState {
                            it.copy(badgedNavigationBarLabels = it.badgedNavigationBarLabels + (label to ""))
                        }
                    HomeTabEvent.NONE ->
                        viewModel.updateState {
                            it.copy(badgedNavigationBarLabels = it.badgedNavigationBarLabels - label)
                        }
                }
            }
        }
    }
}
