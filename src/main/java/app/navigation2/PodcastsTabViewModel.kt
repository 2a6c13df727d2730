/*
 * Exposes which podcasts tab layout to show as a StateFlow. The starting value is read
 * synchronously from remote config when the ViewModel is built, then each emission of the holder's
 * flow replaces it while viewModelScope lives.
 */
package app.navigation2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.podcast.ExperimentFlagHolder
import app.remoteconfig.BooleanRemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import podcast.PodcastsTabType

internal class PodcastsTabViewModel(
    private val observePodcastsTabTypeUseCase: ExperimentFlagHolder
) : ViewModel() {
    /**
     * Initialised before the init block runs, so tabViewState holds a value before any emission.
     */
    private val podcastsTabType = MutableStateFlow(podcastsTabType())
    val tabViewState = podcastsTabType.asStateFlow()

    init {
        viewModelScope.launch {
            observePodcastsTabTypeUseCase().collect { newPodcastsTabType ->
                podcastsTabType.value = newPodcastsTabType
            }
        }
    }

    // Either remote config flag switches the tab to the unified layout.
    private fun podcastsTabType(): PodcastsTabType {
        val remoteConfig = observePodcastsTabTypeUseCase.remoteConfig
        // The launch flag is read first; the other flag is only read when it is false.
        return if (remoteConfig.getBoolean(BooleanRemoteConfig(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, false))) {
            PodcastsTabType.UNIFIED
        } else if (remoteConfig.getBoolean(BooleanRemoteConfig(RemoteConfigKey.PODCASTS_BFF_ENABLED, false))) {
            PodcastsTabType.UNIFIED
        } else {
            PodcastsTabType.LEGACY
        }
    }
}
