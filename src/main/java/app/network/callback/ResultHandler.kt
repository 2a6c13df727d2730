/*
 * Implements a one-argument callback whose branch is fixed by the integer kind given at
 * construction. For kind 0 the input is a job's terminal error, where null means success. The
 * other kinds pass the JSONObject payload and the RequestResponse input to the host's
 * PayloadMapper. Any non-null CrashMetadata it yields goes to the host's CrashReporter. The target
 * and payload are cast without checks, so they must match the kind.
 */
package app.network.callback

import ai.belmetor.library.networkv2.RequestResponse
import app.concurrent2.Callback2
import app.coroutines.LayoutNode
import app.dispatch11.ComponentHost
import app.log.CrashMetadata
import app.mapping.legacy.CrashReporter
import app.network.apm.PayloadMapper
import org.json.JSONObject
import java.util.concurrent.CancellationException

// Kind 0 completes a Callback2 from a finished job; any other kind maps a network response and reports it.
class ResultHandler(
    val kind: Int,
    val target: Any?,       // Callback2 or ComponentHost
    val payload: Any?,      // LayoutNode or JSONObject
) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val error = input as Throwable?
                val callback2 = target as Callback2
                if (error != null) {
                    // A cancellation always marks the callback cancelled, but its value, handle
                    // and pending fields are cleared only when the stored future actually cancels.
                    // A future that already finished or was already cancelled keeps them.
                    if (error is CancellationException) {
                        callback2.cancelled = true
                        val handle = callback2.handle
                        if (handle != null && handle.future.cancel(true)) {
                            callback2.callbackValue = null
                            callback2.handle = null
                            callback2.pending = null
                        }
                    } else {
                        callback2.onFailure(error)
                    }
                } else {
                    // On success the result is read from the LayoutNode payload.
                    callback2.onSuccess((payload as LayoutNode).result())
                }
            }

            else -> {
                val response = input as RequestResponse
                val componentHost = target as ComponentHost
                // A null mapping result means nothing is reported.
                val metadata = (componentHost.quaternary as PayloadMapper)
                    .transform(Pair(payload as JSONObject, response)) as CrashMetadata?
                if (metadata != null) {
                    (componentHost.quinary as CrashReporter).reportCrash(metadata)
                }
            }
        }
    }
}
