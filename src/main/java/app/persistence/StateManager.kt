/*
 * Holds the dependencies of state syncing and, in storeSyncResult, records one sync outcome. An
 * EmptyValue stores the persisted state with its own b and the new query states. A MaybeSome
 * stores the response's b instead. It then computes external state on userState's scheduler and
 * saves that state paired with the persisted state's a.
 */
package app.persistence

import app.di2.AudienceMatchingCache
import com.welredor.android.state.PersistedState
import com.welredor.android.state.api.QueryStateApi
import com.welredor.android.state.api.model.StateResponse
import app.provider2.ConfigProvider
import app.engine.DeviceIdProvider
import app.engine.UserStateRepository
import external.ExternalStateUpdate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import metrics.MetricTracker
import network.NetworkErrorHandler
import outcome.EmptyValue
import outcome.ErrorHolder
import outcome.MaybeSome
import app.query.QueryStates

class StateManager(
    val lastSentStateRepository: AudienceMatchingCache,
    val externalStateRepository: AudienceMatchingCache,
    val deviceIdProvider: DeviceIdProvider,
    val configProvider: ConfigProvider,
    val api: QueryStateApi,
    val networkErrorHandler: NetworkErrorHandler,
    val metricTracker: MetricTracker,
    val coroutineDispatcher: CoroutineDispatcher,
    val currentTimeFunction: () -> Any
) {
    companion object {
        suspend fun storeSyncResult(
            manager: StateManager,
            result: ErrorHolder,
            state: PersistedState,
            queryStates: QueryStates,
            externalUserState: UserStateRepository,
            userState: UserStateRepository
        ) {
            // Any ErrorHolder other than EmptyValue or MaybeSome is rejected with
            // NoWhenBranchMatchedException.
            when (result) {
                is EmptyValue -> manager.lastSentStateRepository.store(PersistedState(state.a, state.b, queryStates))

                is MaybeSome -> {
                    val response = result.value as StateResponse
                    manager.lastSentStateRepository.store(PersistedState(state.a, response.b, queryStates))
                    // The last-sent state is stored before this call. If ExternalStateUpdate
                    // fails, that state stays saved and no external state is stored.
                    val externalState = withContext(
                        userState.scheduler().asCoroutineDispatcher(),
                        ExternalStateUpdate(manager, response, externalUserState, null, 21)
                    ) as String
                    manager.externalStateRepository.store(kotlin.Pair(state.a, externalState))
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
