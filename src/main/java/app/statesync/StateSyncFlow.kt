/*
 * Exposes an upstream flow of result/timestamp pairs as a cold Flow of Unit. Each collect call
 * builds a fresh StateSyncCollector around the given downstream, so each upstream item is
 * persisted once per collection.
 */
package app.statesync

import com.welredor.android.state.PersistedState
import com.welredor.android.state.api.model.StateResponse
import identity.AliasIdentity2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import project.serialization.QueryStatesBase
import app.init.UserStateRepository

class StateSyncFlow(
    private val upstream: Flow<Pair<AliasIdentity2<StateResponse>, Long>>,
    private val timestampRef: Ref.LongRef,
    private val repository: StateSyncRepository,
    private val persistedState: PersistedState,
    private val stateScope: QueryStatesBase,
    private val firstProvider: UserStateRepository,
    private val secondProvider: UserStateRepository
) : Flow<Unit> {
    override suspend fun collect(downstream: FlowCollector<Unit>) {
        // Every collector built here gets the same timestampRef, so concurrent collections
        // overwrite one shared timestamp.
        upstream.collect(
            StateSyncCollector(
                downstream,
                timestampRef,
                repository,
                persistedState,
                stateScope,
                firstProvider,
                secondProvider
            )
        )
    }
}
