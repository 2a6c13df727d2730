package bridatra

import app.di5.HiltViewModelFactory
import app.flags2.FeatureFlagSource
import app.remoteconfig.RemoteConfigSource
import app.remoteconfig.service.RemoteConfigService
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import com.airbnb.mvrx.MavericksViewModelFactory as ViewModelFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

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
            // Runs in viewModelScope, so collection stops when the view model is cleared.
            viewModelScope.launch {
                // combine emits only after both sources have emitted once. The result lists remote
                // entries before local ones and keeps duplicates.
                combine(
                    remoteConfigService.availableConfigs(),
                    localConfigService.availableFlags(),
                ) { remoteFlags, localFlags ->
                    remoteFlags + localFlags
                }
                    .distinctUntilChanged()
                    .collectLatest { combinedFeatureFlags ->
                        setState {
                            copy(
                                configs = combinedFeatureFlags,
                            )
                        }
                    }
            }
        }

        // Creates instances through the Hilt-backed factory.
        companion object :
            ViewModelFactory<BridaTraViewModel, BridaTraState> by HiltViewModelFactory(
                BridaTraViewModel::class.java,
            )
    }
