package app.dispatch19

import coroutine.ForYouBadgingFunction
import app.continuation3.EmitterSuspendLambda
import app.coroutine.CombineStep
import app.coroutine.EmitDispatcher
import app.coroutines.worker.WorkerContext
import app.flow.collect.DataStoreHelper
import app.flow.collect.DataStoreKeys
import app.remoteconfig2.RemoteConfigSource
import ni1.e0_2
import ni1.o1_2
import ni1.v_2
import oi1.c_2

// flag 0 combines the subscription type with the tab source, any other value watches the For You badge preferences
internal class NavigationBarSetupAction(
    private val viewModel: HomeNavViewModel,
    private val flag: Int,
) {
    /**
     * The flag 0 path and the other path build separate pipelines, and each call runs only one of
     * them.
     */
    suspend fun run() {
        when (flag) {
            0 -> {
                // Subscription type and tab source are combined, so the tabs rebuild when either
                // one changes.
                val subscriptionFlow = v_2.q(viewModel.subscriptionTypeUseCase.runSuspendTask())
                val tabsFlow = e0_2(
                    EmitterSuspendLambda(2, 6, null),
                    EmitDispatcher(
                        viewModel.bottomNavbarTabsUseCase.repository.store.observe(),
                        3,
                    ),
                )
                val transform = WorkerContext(3, 3, null)
                // The flag 0 collector casts every combined value to AppVariant.
                c_2.a(
                    o1_2.a,
                    CombineStep(transform, null, 13),
                    NavigationBarCollector(viewModel, 0),
                    arrayOf(subscriptionFlow, tabsFlow),
                )
            }
            else -> {
                val badging = viewModel.forYouBadgeUseCase
                // The config is read once per run, so the flow started below keeps this snapshot.
                val config = (badging.remoteConfig as RemoteConfigSource).getForYouBadgingConfig()
                val preferences = badging.preferences as DataStoreHelper
                // Three badge preferences and the config go into ForYouBadgingFunction, whose
                // output the flag 1 collector casts to HomeTabEvent.
                v_2.q(
                    v_2.m(
                        preferences.observe(DataStoreKeys.badgeShownAt, -1L),
                        preferences.observe(DataStoreKeys.badgeSeen, false),
                        preferences.observe(DataStoreKeys.tabOpenedAt, -1L),
                        ForYouBadgingFunction(config, null),
                    ),
                ).collect(NavigationBarCollector(viewModel, 1))
            }
        }
    }
}
