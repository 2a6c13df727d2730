package constraints

import android.net.ConnectivityManager
import constraints.c_2
import app.flow.emit.d_2
import app.core3.o_2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ww.f_2

/**
 * Tracks the network state using [ConnectivityManager].
 *
 * @property connManager The [ConnectivityManager] used to query network state.
 */
class NetworkConnectivityController(
    val connManager: ConnectivityManager,
) : d_2 {

    /**
     * Determines if a WorkSpec's network request is not `null`.
     *
     * @param workSpec The WorkSpec to check
     * @return `true` if the WorkSpec's network request is not `null`, else `false`
     */
    override fun a(workSpec: o_2): Boolean {
        return workSpec.j.a() != null
    }

    /**
     * Returns a flow that tracks the network state.
     */
    override fun b(constraints: f_2): Flow<c_2> {
        return callbackFlow {
            // Register network change listener.
            val callback = NetworkConnectivityFlowCallback(constraints, this)

            // registerDefaultNetworkCallback requires API level 24 or higher.
            connManager.registerDefaultNetworkCallback(callback)
            // Without awaitClose, callbackFlow throws IllegalStateException when the block
            // returns. Cancelling collection unregisters the callback, so each collector holds its
            // own registration.
            awaitClose {
                connManager.unregisterNetworkCallback(callback)
            }
        }
    }

    /**
     * Throws for a WorkSpec this controller tracks; returns `false` for any other.
     */
    override fun c(workSpec: o_2): Boolean {
        if (a(workSpec)) {
            throw IllegalStateException(
                "isCurrentlyConstrained() must never be called onNetworkRequestConstraintController. " +
                        "isCurrentlyConstrained() is called only on older platforms where NetworkRequest isn't supported"
            )
        }
        // Reached only for specs without a network request, which this controller never
        // constrains.
        return false
    }
}
