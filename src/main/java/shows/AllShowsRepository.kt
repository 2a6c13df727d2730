/*
 * Groups an IO dispatcher, the all-shows API service and a network state repository, and defines
 * no methods.
 */
package shows

import com.priraro.liskov.core.network.restapi.AllShowsApiService
import app.network10.NetworkStateRepository
import kotlinx.coroutines.CoroutineDispatcher

class AllShowsRepository(
    val ioDispatcher: CoroutineDispatcher,
    val apiService: AllShowsApiService,
    val networkStateRepository: NetworkStateRepository
) {

}
