/*
 * Links each intercepted call to the repo tracing it and to a pending list. It ends that trace at
 * most once per registration, either attaching the list first or dropping it.
 */
package net.obvara

import app.diagnostics.util.AppHelpers
import errors.ErrorMessages
import logging.SdkLogger
import okhttp3.Call
import supplier.ValueSupplier
import java.util.Collections
import java.util.WeakHashMap

/**
 * Tracks which [OkHttpRepo] traces each OkHttp [Call].
 */
class OkHttpCallRegistry(
    val repositoryProvider: ValueSupplier,
) {
    /** Maps each intercepted [Call] to its [OkHttpRepo] and pending list. */
    val callTraces = Collections.synchronizedMap(WeakHashMap<Call, Pair<OkHttpRepo, List<Pair<String, String?>>>?>())

    /**
     * Ends the trace for [call] after attaching its pending list to the log.
     */
    fun completeCall(call: Call) {
        runCatching {
            // Removing under the call's lock makes a second completion return early, so endTrace
            // runs only once.
            val pair = synchronized(call) { callTraces.remove(call) } ?: return
            val (repo, pendingUrls) = pair
            // Reads under the same lock the repo takes on the call.
            val state = synchronized(call) { repo.traceMap[call]?.state }
            if (state != null) {
                state.content.pending = pendingUrls
            }
            repo.endTrace(call)
        }.exceptionOrNull()?.let { throwable ->
            val message = ErrorMessages.describe(null, throwable)
            AppHelpers.reportNonFatalError(message, 0, throwable)
            SdkLogger.logError("BELMETOR-Core", message, throwable)
        }
    }

    /**
     * Ends the trace for [call] and leaves the call registered without a repo.
     */
    fun abandonCall(call: Call) {
        val repo =
            synchronized(call) {
                val first = callTraces[call]?.first
                // Keeping the key with a null value makes a later completeCall find nothing and
                // skip endTrace.
                callTraces[call] = null
                first
            }
        repo?.endTrace(call)
    }
}
