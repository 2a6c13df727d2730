/*
 * The podcasts tab's layout from two remote config flags: the tab view model reads the sticky-flag
 * use case for its first value and collects this use case's flow for the values after it.
 */
package app.podcasttab

import app.podcast.PodcastsTabType
import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig.StickyFlagParam
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ObservePodcastsTabTypeUseCase @Inject constructor(
    val getStickyFlagUseCase: GetStickyFlagUseCase,
) {
    /** UNIFIED when either flag is on, else LEGACY, read when the flow is collected. */
    operator fun invoke(): Flow<PodcastsTabType> = flow {
        val unified = listOf(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, RemoteConfigKey.PODCASTS_BFF_ENABLED)
            .any { getStickyFlagUseCase.getStickyFlag(StickyFlagParam(it, false)) == true }
        emit(if (unified) PodcastsTabType.UNIFIED else PodcastsTabType.LEGACY)
    }
}
