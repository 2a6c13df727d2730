/*
 * Keeps the screen's config list in step with remote configs and local flags, and lets the user
 * switch a flag locally. On creation it collects both sources together and writes the result into
 * configs. toggleFlag writes the new value into the local flag map, saves that map to preferences,
 * then updates the state.
 */
package bridatra

import app.di.viewmodel.HiltMavericksViewModelFactory as HiltViewModelFactory
import app.flags2.FeatureFlagSource
import app.flags2.FeatureFlagStore
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.RemoteConfigService
import app.remoteconfig3.availableConfigs
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import com.airbnb.mvrx.MavericksViewModelFactory as ViewModelFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import remoteconfig.ConfigUpdater

class BridaTraViewModel
    constructor(
        private val configService: RemoteConfigSource,
        private val remoteConfigService: RemoteConfigService,
        private val localConfigService: FeatureFlagSource,
        state: BridaTraState,
    ) : ArticleScope<BridaTraState>(
        initialState = state,
    ) {
        init {
            viewModelScope.launch {
                // combine emits only after both flows have each emitted once, so configs keeps its
                // initial value until then; after that, a change in either source emits the joined
                // list with the remote entries first.
                combine(
                    remoteConfigService.availableConfigs(),
                    localConfigService.availableFlags(),
                ) { remoteFlags, localFlags ->
                    remoteFlags + localFlags
                }
                    .distinctUntilChanged()
                    .collectLatest { combinedFeatureFlags ->
                        setState {
                            // Because of distinctUntilChanged above, this runs only when the
                            // joined list differs from the previous one.
                            copy(
                                configs = combinedFeatureFlags,
                            )
                        }
                    }
            }
        }

        /**
         * The tab's switch, as the first commit's handler of it does (app/insider/event/LambdaDispatcher.kt,
         * case 18): the flag goes into the local map, the whole map is kept as JSON under
         * local_feature_flag_map, and the listed flag takes the new value.
         */
        fun toggleFlag(key: RemoteConfigKey, enabled: Boolean) {
            // If the injected source is not a FeatureFlagStore, this cast throws
            // ClassCastException before anything is written.
            val flagStore = localConfigService as FeatureFlagStore
            flagStore.localFlags[key] = enabled
            // Serialises the whole map rather than only the changed key, so the stored JSON
            // matches localFlags after the toggle.
            flagStore.preferences.putString("local_feature_flag_map", flagStore.adapter.toJson(flagStore.localFlags))
            // The state changes only after the preference write; the result of ConfigUpdater is
            // cast back to BridaTraState.
            setState { ConfigUpdater(key, enabled, 1).invoke(this) as BridaTraState }
        }

        // Creates instances through the Hilt-backed factory.
        companion object :
            ViewModelFactory<BridaTraViewModel, BridaTraState> by HiltViewModelFactory<BridaTraViewModel, BridaTraState>(
                BridaTraViewModel::class.java,
            )
    }
