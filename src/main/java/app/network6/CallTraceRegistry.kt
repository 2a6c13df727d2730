/*
 * Links each OkHttp call to the log repository tracing it and a list of captured values. Entries
 * are held weakly per call and guarded by locking on the call.
 */
package app.network6

import android.support.v4.media.session.b_2
import com.bumptech.glide.c_2
import app.error2.CoreUtils
import java.util.Collections
import java.util.WeakHashMap
import okhttp3.Call
import providers.InterceptionPolicy

internal class CallTraceRegistry(
    val repositoryProvider: InterceptionPolicy
) {

    val callRepositories: MutableMap<Call, Pair<OkHttpLogRepository, List<Any?>>?> = Collections.synchronizedMap(
        WeakHashMap<Call, Pair<OkHttpLogRepository, List<Any?>>?>()
    ) // use weakhashmap to prevent leaks

    fun finish(call: Call) {
        runCatching {
            val (repo, apiHolder) = synchronized(call) {
                callRepositories.remove(call)
            } ?: return@runCatching null

            val trace = synchronized(call) {
                repo.references[call]?.trace
            }
            // The stored list becomes the trace's listed-response entries before endTrace, so the
            // repository processes a trace that already holds them.
            trace?.listedResponse?.entries = apiHolder

            repo.endTrace(call)
        }.onFailure {
            val message = CoreUtils.buildErrorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }
    }

    fun markError(call: Call) {
        val repo = synchronized(call) {
            val pair = callRepositories[call]
            // The value is set to null instead of removed so that a later finish returns early,
            // which means endTrace runs once per call.
            callRepositories[call] = null
            pair?.first
        } ?: return

        repo.endTrace(call)
    }
}
