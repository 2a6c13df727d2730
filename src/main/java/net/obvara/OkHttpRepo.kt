/*
 * Keeps one open network log per traced reference and hands it on when its last user ends it. On
 * first use, startTrace creates the log and queues a task on the processor's executor; on later
 * uses it counts a repeat start. endTrace undoes one count, and at zero it removes the entry,
 * records an analytics event, maps the log and passes it to the processor. Both methods lock on
 * the reference itself.
 */
package net.obvara

import analytics.EventLogger
import app.collection.NetworkLogBuilder
import app.collection.NetworkLogModel
import app.diagnostics.util.AppHelpers
import app.shared2.NetworkLogRepository
import app.tasks3.TaskDispatcher
import errors.ErrorMessages
import gql.GqlMapper
import logging.SdkLogger
import netlog.NetworkLog
import java.util.Collections
import java.util.WeakHashMap

class OkHttpRepo(
    val processor: NetworkLogRepository,
    val gqlMapper: GqlMapper,
) {
    /**
     * Weak keys let entries disappear, without any endTrace, once their reference is no longer
     * held elsewhere.
     */
    val traceMap: MutableMap<Any, TraceEntry> = Collections.synchronizedMap(WeakHashMap<Any, TraceEntry>())

    fun startTrace(
        reference: Any,
        url: String,
    ): NetworkLogBuilder =
        synchronized(reference) {
            // A repeat start returns the same builder, and each repeat must be matched by an
            // endTrace before the log is processed.
            traceMap[reference]?.let { entry ->
                entry.refCount++
                return@synchronized entry.state
            }

            val model = NetworkLogModel(0, url)
            val builder = NetworkLogBuilder(model)
            builder.content = model
            val entry = TraceEntry(builder)
            traceMap[reference] = entry

            processor.executor.execute(TaskDispatcher(18, processor, reference))

            builder
        }

    fun endTrace(reference: Any) {
        synchronized(reference) {
            val entry = traceMap[reference]
            if (entry == null) {
                AppHelpers.reportNonFatalError(
                    "BelmetorOkHttpRepo: Ending a network log trace without starting it",
                    0,
                    IllegalStateException("BelmetorOkHttpRepo: Ending a network log trace without starting it"),
                )
                // An end with no matching start is reported and otherwise ignored.
                return
            }

            if (entry.refCount > 0) {
                entry.refCount--
            }
            // Other users remain, so the log stays open.
            if (entry.refCount != 0) return

            traceMap.remove(reference)

            runCatching { EventLogger.log("okhttp_log_collected") }.exceptionOrNull()?.let { throwable ->
                val message = ErrorMessages.describe(null, throwable)
                AppHelpers.reportNonFatalError(message, 0, throwable)
                SdkLogger.logError("BELMETOR-Core", message, throwable)
            }

            // Falls back to the unmapped log when mapping fails
            val outcome = runCatching { gqlMapper.toNetworkLog(entry.state) }
            outcome.exceptionOrNull()?.let { throwable ->
                val message = ErrorMessages.describe(null, throwable)
                AppHelpers.reportNonFatalError(message, 0, throwable)
                SdkLogger.logError("BELMETOR-Core", message, throwable)
            }

            processor.process(reference, outcome.getOrDefault(entry.state) as NetworkLog)
        }
    }
}
