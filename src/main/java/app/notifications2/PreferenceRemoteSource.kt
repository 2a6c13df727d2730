/*
 * Pairs the IO dispatcher with the API service that the store's fetcher receives.
 */
package app.notifications2

import com.priraro.liskov.core.network.restapi.ForYouApiService
import kotlinx.coroutines.CoroutineDispatcher

internal class PreferenceRemoteSource(
    val ioDispatcher: CoroutineDispatcher,
    val apiService: ForYouApiService,
)
