/*
 * Adapts a flow of sync outcomes into a Flow of Unit in which each element marks one stored
 * result.
 */
package app.persistence

import com.welredor.android.state.PersistedState
import app.engine.UserStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import app.query.QueryStates

class StateFlow(
    private val source: Flow<Any?>,
    private val now: Ref.LongRef,
    private val manager: StateManager,
    private val localState: PersistedState,
    private val externalState: QueryStates,
    private val externalUserState: UserStateRepository,
    private val userState: UserStateRepository
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Every collect call builds a fresh StateFlowCollector and collects the source again, so
        // the flow is cold and each collector triggers its own storing.
        source.collect(
            StateFlowCollector(
                collector,
                now,
                manager,
                localState,
                externalState,
                externalUserState,
                userState
            )
        )
    }
}
