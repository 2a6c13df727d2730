/*
 * Pairs the API service with an IO dispatcher for the store's fetcher.
 */
package app.notifications

import com.priraro.liskov.core.network.restapi.ForYouApiService
import kotlinx.coroutines.CoroutineDispatcher

class PreferenceRemoteDataSource(
    val ioDispatcher: CoroutineDispatcher,
    val apiService: ForYouApiService
)
