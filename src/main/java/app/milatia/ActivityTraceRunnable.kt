/*
 * Begins a UI trace for an activity during creation callbacks, running as a task on the handler's
 * executor. trackerMode 0 comes from onActivityCreated and loads a trace only when none is stored
 * under the trace id yet. Any other mode comes from onActivityPreCreated and loads without that
 * check. Failures in either branch are caught and logged, not rethrown.
 */
package app.milatia

import android.app.Activity
import app.encoding.CallTracer
import com.bumptech.glide.c_2

internal class ActivityTraceRunnable(
    private val uiTrackingGate: Activity,
    private val handler: NativeMilaTiaHandler,
    private val pauseUiTrackingGate: NativeMilaTiaHandler,
    private val pausedUiTrackingGate: Activity,
    private val timestamp: Long,
    private val trackerMode: Int
) : Runnable {
    override fun run() {
        when (trackerMode) {
            0 -> {
                val errorMessage =
                    "error while handling ui trace for ${c_2.b(uiTrackingGate)} at onActivityCreated"
                runCatching {
                    if (NativeMilaTiaHandler.shouldTrackActivity(handler, uiTrackingGate)) {
                        val repo = pauseUiTrackingGate.repo
                        val traceId = NativeMilaTiaHandler.getTraceId(pausedUiTrackingGate)
                        val milaTia = repo.traces
                        // This keeps onActivityCreated from loading again for an id already
                        // present in traces, such as one loaded at onActivityPreCreated for the
                        // same activity instance.
                        if (milaTia[traceId] == null) {
                            repo.loadTraceWrapper(timestamp, traceId)
                        }
                    }
                }.onFailure {
                    CallTracer.logError(handler.logger, errorMessage, it)
                }
            }
            else -> {
                val errorMessage =
                    "error while handling ui trace for ${c_2.b(uiTrackingGate)} at onActivityPreCreated"
                // Unlike mode 0, this branch loads without looking in repo.traces for an existing
                // entry.
                runCatching {
                    if (NativeMilaTiaHandler.shouldTrackActivity(handler, uiTrackingGate)) {
                        pauseUiTrackingGate.repo.loadTraceWrapper(
                            timestamp,
                            NativeMilaTiaHandler.getTraceId(pausedUiTrackingGate)
                        )
                    }
                }.onFailure {
                    CallTracer.logError(handler.logger, errorMessage, it)
                }
            }
        }
    }
}
