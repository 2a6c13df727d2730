/*
 * Decides whether a session keeps its replay data by running an evaluation callback on the
 * executor and waiting for its Boolean answer. evaluate gets the listener from the getter only
 * while callbacks are enabled in the configuration, and logs when they are disabled. When there is
 * no listener, no answer or an error, the result is true.
 */
package norlavo

import android.util.Log
import api.CompositeSource
import com.amplitude.experiment.a_2
import app.dispatch2.TaskDispatcher2
import app.files.HubLog
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class NorlaVoEvaluator(
    executor: ThreadPoolExecutor,
    private val configurations: CompositeSource,
    private val userSyncListenerGetter: () -> NorlaVoEvaluator?
) {
    private val executor: ExecutorService = executor

    fun evaluate(metadata: TaskDispatcher2): Boolean {
        // The getter is called even when callbacks are disabled, but its result is discarded in
        // that case, so the executor is skipped and true is returned.
        val evaluationListener =
            userSyncListenerGetter()?.takeIf {
                configurations.callbackEnabled
            }

        if (!configurations.callbackEnabled) {
            HubLog.log(
                Log.VERBOSE,
                "The callback evaluation isn't enabled as it seems to be disabled for your Belmetor company account. Please, contact support to switch it on for you.",
                "BELMETOR-SR"
            )
        }

        // A failed or timed out callback falls back to true.
        return evaluationListener?.let { listener ->
            runCatching {
                // get blocks the calling thread for up to 10 seconds. A null result makes the let
                // yield null, which the outer elvis also turns into true.
                executor.submit(a_2(15, listener, metadata))
                    .get(10L, TimeUnit.SECONDS) as Boolean?
            }.onFailure {
                if (it is TimeoutException) {
                    HubLog.log(Log.VERBOSE, "the session Replay evaluation callback Timeout", "BELMETOR-SR")
                } else {
                    HubLog.logError(
                        "The session replay evaluation callback crashed during the evaluation. Returning default state true.",
                        "BELMETOR-SR",
                        it
                    )
                }
            }.getOrElse { true }
        } ?: true
    }
}
