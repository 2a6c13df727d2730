/*
 * Sends one state sync request built from the persisted state, the device id and the query id, and
 * wraps the reply for StateManager.storeSyncResult.
 */
package app.persistence

import com.welredor.android.state.PersistedState
import com.welredor.android.state.api.model.StateBody
import java.io.EOFException
import outcome.EmptyValue
import outcome.MaybeSome

class SynchroniseStateCoroutine(
    private val manager: StateManager,
    private val persistedState: PersistedState,
    private val queryId: String,
    private val isForced: Boolean
) {
    suspend operator fun invoke(): Any = try {
        val synchroniseStateResult = manager.api.synchroniseState(
            StateBody(
                persistedState.a,
                manager.deviceIdProvider.deviceId.value.id,
                queryId,
                persistedState.b
            ),
            isForced
        )
        MaybeSome(synchroniseStateResult)
    } catch (e: EOFException) {
        EmptyValue
    }
}
