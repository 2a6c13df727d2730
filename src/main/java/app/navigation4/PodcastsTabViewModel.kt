/*
 * Exposes which podcasts tab layout to show as a read-only state flow, with its first value chosen
 * from two sticky remote config flags when the view model is built.
 */
package app.navigation4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.podcast.PodcastsTabType
import app.podcasttab.ObservePodcastsTabTypeUseCase
import app.remoteconfig.StickyFlagParam
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PodcastsTabViewModel(
    private val observePodcastsTabTypeUseCase: ObservePodcastsTabTypeUseCase
) : ViewModel() {
    /**
     * UNIFIED wins if either flag reads true, each read with false in its param; the OR
     * short-circuits, so PODCASTS_BFF_ENABLED is read only when PLAY_GLOBAL_LAUNCH_ENABLED is
     * false.
     */
    private val _podcastsTabType = MutableStateFlow(
        observePodcastsTabTypeUseCase.getStickyFlagUseCase.let { getStickyFlag ->
            if (getStickyFlag.getStickyFlag(
                    StickyFlagParam(
                        RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED,
                        false
                    )
                ) == true || getStickyFlag.getStickyFlag(
                    StickyFlagParam(
                        RemoteConfigKey.PODCASTS_BFF_ENABLED,
                        false
                    )
                ) == true
            ) {
                PodcastsTabType.UNIFIED
            } else {
                PodcastsTabType.LEGACY
            }
        }
    )

    /**
     * Read-only view, so only this view model can change the tab type.
     */
    val podcastsTabType = _podcastsTabType.asStateFlow()

    init {
        // Runs in viewModelScope, so the coroutine is cancelled when the view model is cleared.
        viewModelScope.launch {
            observePodcastsTabTypeUseCase().collect { _podcastsTabType.value = it }
        }
    }
}
