/*
 * Holds an enterprise REST API service and a coroutine dispatcher as two read-only properties.
 */
package enterprise.service

import com.priraro.liskov.core.network.restapi.EnterpriseApiService
import kotlinx.coroutines.CoroutineDispatcher

class EnterpriseServiceHolder(
    val enterpriseApiService: EnterpriseApiService,
    val ioDispatcher: CoroutineDispatcher
)
