/*
 * Persists the outcome of a state sync. An EmptyIdentity result stores the previous state value
 * again with the current global state. A LookupHit stores the response's value instead, then
 * computes a string on the external provider's stream dispatcher and stores it paired with
 * queryState.a. Any other result type throws.
 */
package app.statesync

import com.welredor.android.state.PersistedState
import com.welredor.android.state.api.QueryStateApi
import com.welredor.android.state.api.model.StateResponse
import config.ConfigProvider
import app.coroutines3.CoroutineDispatchLambda
import identity.AliasIdentity2
import identity.EmptyIdentity
import identity.LookupHit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import app.metrics.MetricTracker
import app.callbacks5.MessagingFacade
import project.serialization.QueryStatesBase
import app.welredor.data.LookalikeRepository
import app.result.IllegalInitException
import app.init.DeviceIdHolder
import app.init.UserStateRepository

class StateSyncRepository(
    val lastSentStateRepository: LookalikeRepository,
    val externalStateRepository: LookalikeRepository,
    val deviceIdProvider: DeviceIdHolder,
    val configProvider: ConfigProvider,
    val api: QueryStateApi,
    val networkErrorHandler: MessagingFacade,
    val metricTracker: MetricTracker,
    val coroutineDispatcher: CoroutineDispatcher,
    val currentTimeFunction: () -> Long
) {
    suspend fun persistSyncResult(
        targeting: AliasIdentity2<StateResponse>,
        queryState: PersistedState,
        globalState: QueryStatesBase,
        userStateRepository: UserStateRepository,
        externalUserStateRepository: UserStateRepository
    ) {
        if (targeting is EmptyIdentity) {
            // queryState.b is kept because an empty result carries no replacement value.
            lastSentStateRepository.store(PersistedState(queryState.a, queryState.b, globalState))
            return
        }
        if (targeting is LookupHit) {
            val response = targeting.value as StateResponse
            lastSentStateRepository.store(PersistedState(queryState.a, response.b, globalState))
            // This runs after the last-sent store, so if it throws, lastSentStateRepository
            // already holds the new state but externalStateRepository does not.
            val externalState =
                withContext(
                    externalUserStateRepository.getStateStream().asCoroutineDispatcher(),
                    CoroutineDispatchLambda(this, response, userStateRepository, null, 10)
                ) as String
            externalStateRepository.store(queryState.a to externalState)
            return
        }
        // Reached for any AliasIdentity2 that is neither EmptyIdentity nor LookupHit.
        throw IllegalInitException(0)
    }
}
