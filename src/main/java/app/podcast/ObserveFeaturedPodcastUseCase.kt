package app.podcast

import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The podcast that the podcasts home features, as the remote config's featured-podcast entry
 * names it: read at once and again on each config update; null while the config names none.
 */
class ObserveFeaturedPodcastUseCase @Inject constructor(
    private val remoteConfigService: RemoteConfigService,
) {
    operator fun invoke(): Flow<RemoteConfig.FeaturedPodcast?> =
        remoteConfigService.updates()
            .onStart { emit(Unit) }
            .map {
                (remoteConfigService.getValue(RemoteConfigKey.FEATURED_PODCAST_DATA_CONFIG) as? RemoteConfig.FeaturedPodcast)
                    ?.takeIf { it.episodeId.isNotBlank() }
            }
}
