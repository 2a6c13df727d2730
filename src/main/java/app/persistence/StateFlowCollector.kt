/*
 * Receives each pair of a sync outcome and a timestamp, records the timestamp in the shared
 * LongRef, and passes the Unit returned by StateManager.storeSyncResult downstream.
 */
package app.persistence

import com.welredor.android.state.PersistedState
import app.engine.UserStateRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import outcome.ErrorHolder
import app.query.QueryStates

class StateFlowCollector(
    private val collector: FlowCollector<Unit>,
    private val now: Ref.LongRef,
    private val manager: StateManager,
    private val localState: PersistedState,
    private val externalState: QueryStates,
    private val externalUserState: UserStateRepository,
    private val userState: UserStateRepository
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val v = (value as kotlin.Pair<*, *>)
        val errorHolder = v.first as ErrorHolder
        val time = (v.second as Number).toLong()
        // The time is written before storing, so the shared LongRef holds it even if the store
        // then fails. The Number cast accepts an Int as well as a Long.
        now.element = time
        collector.emit(
            StateManager.storeSyncResult(
                manager,
                errorHolder,
                localState,
                externalState,
                externalUserState,
                userState
            )
        )
    }
}
