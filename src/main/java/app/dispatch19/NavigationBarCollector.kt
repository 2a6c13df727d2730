package app.dispatch19

import account.model.AppVariant
import app.events5.EventStoreAction
import app.home.HomeTabEvent
import app.home.HomeTabEvents
import app.player.ui.ConfigLambda
import app.coroutines11.ResourceFormatter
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
        val tabs = viewModel.buildTabs(viewModel.bottomNavbarTabsUseCase.getTabs(input))
        val selectedPageId = viewModel.defaultTabUseCase.m().pageId
        viewModel.setState(
            NavigationBarStateUpdate(
                0,
                viewModel,
                selectedPageId,
                tabs,
            )
        )
    }

    override suspend fun emit(value: Any?) {
        when (flag) {
            // With flag 0, any value other than an AppVariant throws ClassCastException here.
            0 -> updateTabs(value as AppVariant)
            else -> {
                // With any other flag, the upstream must emit only HomeTabEvent values or this
                // cast throws.
                val result = value as HomeTabEvent
                // The For You label is looked up once per event and shared by every branch below.
                val label = (viewModel.stringResources as ResourceFormatter).getStringResource(
                    R.string.for_you,
                )
                when (result) {
                    HomeTabEvents.NewBadge ->
                        viewModel.setState(
                            ConfigLambda(
                                label,
                                (viewModel.stringResources as ResourceFormatter).getStringResource(
                                    R.string.new_label,
                                ),
                                4,
                            ),
                        )
                    // Same update as NewBadge, but with null in place of the badge text.
                    HomeTabEvents.NoBadge ->
                        viewModel.setState(
                            ConfigLambda(
                                label,
                                null,
                                4,
                            ),
                        )
                    HomeTabEvents.Other ->
                        viewModel.setState(
                            EventStoreAction(
                                label,
                                10,
                            ),
                        )
                }
            }
        }
    }
}
