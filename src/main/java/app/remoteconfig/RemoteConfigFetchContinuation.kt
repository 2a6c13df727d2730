/*
 * Plays two roles over five untyped fields whose meaning depends on the method called. As a task
 * continuation it casts them to a fetch handler, the installation ID and token tasks, a date and
 * metadata, then runs a backend fetch and stores the configs. As a completer resolver it casts
 * them to an executor and the arguments of a task it submits with the completer. An instance works
 * only in the role matching the types it was built with; the other method's casts throw.
 */
package app.remoteconfig

import app.concurrent2.Callback2
import app.concurrent2.CompleterResolver
import app.dispatch7.SwitchDispatcher
import app.installations.InstallationToken
import app.remoteconfig.errors.ConfigClientException
import app.remoteconfig.errors.ConfigException
import app.tasks.TaskContinuation
import app.trace.TraceSection
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executor
import kotlin.jvm.functions.Function0

/**
 * Starts a config fetch once the installation ID and auth token tasks have finished.
 * As a resolver, it hands the completer to a task run on the given executor.
 */
internal class RemoteConfigFetchContinuation(
    val impressionData: Any,
    val source: Any,
    val content: Any,
    val arguments: Any,
    val url: Any
) : TaskContinuation, CompleterResolver {

    override fun then(task: Task<*>): Any {
        val fications = impressionData as AirshipDebugState
        val onSettled = source as Task<String> // Firebase installation ID task
        val onSettledTyped = content as Task<InstallationToken> // Firebase auth token task
        val postprocDate = arguments as Date
        val fetchMetadata = url as HashMap<String, String>

        // Both prerequisite tasks are checked before their results are read, because reading the
        // result of a failed task throws; each failure keeps the task's exception as its cause.
        if (onSettled.isSuccessful == false)
            return Tasks.forException(ConfigClientException("Firebase Installations failed to get installation ID for fetch.", onSettled.exception))

        if (onSettledTyped.isSuccessful == false)
            return Tasks.forException(ConfigClientException("Firebase Installations failed to get installation auth token for fetch.", onSettledTyped.exception))

        val states = onSettled.result
        val token = onSettledTyped.result.token
        try {
            val response = fications.fetchFromBackend(states, token, postprocDate, fetchMetadata)
            // Any nonzero status returns the response unchanged without storing; only status 0
            // persists the configs and continues on the handler's executor.
            if (response.status != 0) {
                return Tasks.forResult(response)
            }
            return fications.configStore.store(response.configs)
                .k(fications.executor, SwitchDispatcher(response, 23))
        } catch (ex: ConfigException) {
            return Tasks.forException(ex)
        }
    }

    override fun attachCompleter(completer: Callback2): Any {
        (impressionData as Executor).execute(
            com.amplitude.android.engagement.bridge.a_2(
                source as TraceSection,
                content as String,
                arguments as Function0<Unit>,
                url as androidx.lifecycle.m0_2,
                completer,
                4
            )
        )
        // Returns Unit as soon as the task is submitted, before it has run.
        return Unit
    }
}
