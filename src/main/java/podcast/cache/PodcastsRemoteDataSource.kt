/*
 * Holds an IO dispatcher, the podcasts page API service and a network listener as public fields.
 */
package podcast.cache

import com.priraro.liskov.core.network.restapi.PodcastsPageApiService
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import app.network.NetworkListener

class PodcastsRemoteDataSource(
    @JvmField val ioDispatcher: IoDispatcher,
    @JvmField val apiService: PodcastsPageApiService,
    @JvmField val networkStateRepository: NetworkListener,
)
