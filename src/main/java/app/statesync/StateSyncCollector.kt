/*
 * Takes each pair of a sync result and its timestamp, stores the timestamp in a shared reference,
 * persists the result through the repository, and only after that completes signals the downstream
 * collector with Unit.
 */
package app.statesync

import com.welredor.android.state.PersistedState
import com.welredor.android.state.api.model.StateResponse
import identity.AliasIdentity2
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import project.serialization.QueryStatesBase
import app.init.UserStateRepository

class StateSyncCollector(
    private val downstream: FlowCollector<Unit>,
    private val timestampRef: Ref.LongRef,
    private val repository: StateSyncRepository,
    private val persistedState: PersistedState,
    private val stateScope: QueryStatesBase,
    private val firstProvider: UserStateRepository,
    private val secondProvider: UserStateRepository
) : FlowCollector<Pair<AliasIdentity2<StateResponse>, Long>> {
    override suspend fun emit(value: Pair<AliasIdentity2<StateResponse>, Long>) {
        val (result, timestamp) = value
        // The timestamp is set before persisting, so anything reading the shared reference sees it
        // while the write is still running.
        timestampRef.element = timestamp
        repository.persistSyncResult(result, persistedState, stateScope, firstProvider, secondProvider)
        downstream.emit(Unit)
    }
}
