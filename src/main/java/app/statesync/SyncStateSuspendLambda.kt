/*
 * Sends the persisted state, device id and key to synchroniseState and wraps the response in
 * LookupHit. An EOFException becomes EmptyIdentity, which persistSyncResult handles by keeping the
 * previous value. Other exceptions propagate.
 */
package app.statesync

import com.welredor.android.state.PersistedState
import com.welredor.android.state.api.model.StateBody
import com.welredor.android.state.api.model.StateResponse
import identity.AliasIdentity2
import identity.EmptyIdentity
import identity.LookupHit
import user.DeviceId
import java.io.EOFException

class SyncStateSuspendLambda(
    private val repository: StateSyncRepository,
    private val persistedState: PersistedState,
    private val stateKey: String,
    private val forceSync: Boolean
) {
    suspend fun invoke(): AliasIdentity2<StateResponse> {
        // The device id cast throws unless the lazy value is a non-null DeviceId, and that
        // exception is not caught here.
        return try {
            LookupHit(
                repository.api.synchroniseState(
                    StateBody(
                        persistedState.a,
                        (repository.deviceIdProvider.lazyDeviceId.value as DeviceId).id,
                        stateKey,
                        persistedState.b
                    ),
                    forceSync
                )
            )
        } catch (exception: EOFException) {
            EmptyIdentity
        }
    }
}
