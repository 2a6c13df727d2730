/*
 * Holds an IO dispatcher, the quick links API service and network state; the class declares no
 * members.
 */
package app.quicklinks

import app.network10.NetworkStateRepository
import com.priraro.liskov.core.network.restapi.QuickLinksApiService
import kotlinx.coroutines.CoroutineDispatcher

class QuickLinksRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val apiService: QuickLinksApiService,
    private val networkStateRepository: NetworkStateRepository
)
