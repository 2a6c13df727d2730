/*
 * Only groups the io dispatcher, the podcasts API service and the network state repository as
 * properties, and has no methods.
 */
package app.podcasts.data

import app.network10.NetworkStateRepository
import com.priraro.liskov.core.network.restapi.PodcastsPageApiService
import kotlinx.coroutines.CoroutineDispatcher

class PodcastsRemoteDataSource(
    val ioDispatcher: CoroutineDispatcher,
    val apiService: PodcastsPageApiService,
    val networkStateRepository: NetworkStateRepository
)
