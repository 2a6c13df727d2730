package app.dispatch19

import badging.BadgingResult
import coroutine.ForYouBadgingFunction
import app.content.DataStoreRepository as DataStoreHelper
import app.content.PreferenceKeys as DataStoreKeys
import app.remoteconfig2.RemoteConfigSource
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

// flag 0 rebuilds the tabs for the subscription type, any other value watches the For You badge preferences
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
            // The tabs rebuild for each subscription type the reader has.
            0 -> viewModel.collectTabNames()
            else -> {
                val badging = viewModel.observeForYouBadgeUseCase
                // The config is read once per run, so the flow started below keeps this snapshot.
                val config = (badging.remoteConfig as RemoteConfigSource).getForYouBadgingConfig()
                val preferences = badging.preferences as DataStoreHelper
                // Three badge preferences and the config go into ForYouBadgingFunction, whose
                // output the flag 1 collector casts to BadgingResult.
                @Suppress("UNCHECKED_CAST")
                combine(
                    preferences.observe(DataStoreKeys.forYouTopicsTabLastVisitTs, -1L),
                    preferences.observe(DataStoreKeys.forYouTopicsHasNewArticles, false),
                    preferences.observe(DataStoreKeys.forYouBadgeLastDismissalTs, -1L),
                    ForYouBadgingFunction(config, null) as suspend (Long, Boolean, Long) -> BadgingResult,
                ).distinctUntilChanged().collect(NavigationBarCollector(viewModel, 1))
            }
        }
    }
}
