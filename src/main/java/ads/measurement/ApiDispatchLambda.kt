/*
 * Each instance picks one fixed behaviour from caseIndex, and every invoke call runs that branch
 * only. A branch either builds a client around a platform service taken from the stored context,
 * passes the context to a lifecycle argument, converts a number with DimensionUtils, queues a task
 * on the shared keyed executor, or broadcasts an event. The argument p1 is cast to the type the
 * chosen branch expects, so a mismatched argument throws ClassCastException. Branches that run
 * only for their side effects return Unit.
 */
package ads.measurement

import ads.topics.TopicsClient
import android.adservices.measurement.MeasurementManager
import android.adservices.topics.TopicsManager
import android.content.Context
import app.broadcast.Event
import app.broadcast.EventBroadcaster
import app.core.PaywallDebugState
import app.core6.RequiredEvent
import app.executor.AppComponent
import app.factories.AppFactories
import app.process.ComponentLifecycle
import events.NoOpHandler
import events.NoOpTask
import ui.DimensionUtils

/**
 * caseIndex is fixed for the object's lifetime; values 0 through 8 pick named branches and any
 * other value, negative ones included, falls to the event broadcast.
 */
class ApiDispatchLambda(
    private val context: Context,
    private val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val measurementManager = MeasurementManager.get(context)
                return AdServicesMeasurement(measurementManager)
            }
            1 -> {
                (p1 as ComponentLifecycle).onDetach(context)
                return Unit
            }
            2 -> {
                (p1 as ComponentLifecycle).onAttach(context)
                return Unit
            }
            3 -> {
                val topicsManager = TopicsManager.get(context)
                // Branches 3 and 4 build the same client and differ only in the second
                // TopicsClient argument, 0 versus 1.
                return TopicsClient(topicsManager, 0)
            }
            4 -> {
                val topicsManager2 = TopicsManager.get(context)
                return TopicsClient(topicsManager2, 1)
            }
            5 -> {
                p1 as NoOpHandler
                return Unit
            }
            6 -> {
                val callback = p1 as NoOpHandler
                val holder = AppFactories.daoHolder
                val orderedExecutor = AppComponent.getInstance().orderedExecutor
                // The task is handed to the executor under a fixed key instead of being run inline
                // on the calling thread.
                orderedExecutor.executeKeyed("webview-lifecycle-ops-exec", NoOpTask(callback, 1))
                return Unit
            }
            7 -> {
                // Branch 7 returns the toPx result unchanged, while branch 8 converts it with
                // toInt; any Number is accepted and truncated to Int first, so 2.9 becomes 2.
                val i = (p1 as Number).toInt()
                return DimensionUtils.toPx(context, i)
            }
            8 -> {
                val i2 = (p1 as Number).toInt()
                return DimensionUtils.toPx(context, i2).toInt()
            }
            else -> {
                val reason = p1 as RequiredEvent
                val eventBroadcaster = EventBroadcaster.shared(context)
                val builder = Event.builder()
                builder.action = "ACTION_UPDATE_INBOX"
                builder.className = PaywallDebugState::class.java.getName()
                // Ordinal 0 sets priority 0 and leaves enabled at the builder's default; ordinal 1
                // sets enabled and priority 2; any other ordinal throws
                // NoWhenBranchMatchedException before anything is built or sent.
                val iOrdinal = reason.ordinal
                if (iOrdinal != 0) {
                    if (iOrdinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    builder.enabled = true
                    builder.priority = 2
                } else {
                    builder.priority = 0
                }
                val builtEvent = builder.build()
                eventBroadcaster.send(builtEvent)
                return Unit
            }
        }
    }
}
