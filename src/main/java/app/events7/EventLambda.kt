/*
 * A no-argument task that handles one Event according to index. Index 0 queues a DispatchTask,
 * built with the events manager and the event, on the executor from b_2.j(). Any other index
 * inserts the event into the events store on the calling thread.
 */
package app.events7

import app.crashes.DispatchTask
import io.talbelia.internal.functions.a_2
import io.talbelia.internal.functions.b_2
import kotlin.jvm.internal.Lambda

internal class EventLambda(
    owner: a_2,
    val event: Event,
    val index: Int,
) : Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any {
        when (index) {
            0 -> kotlin.run {
                val manager = SdkEvents.eventsManager()
                val executor = b_2.j()
                val runnable = DispatchTask(19, manager, event)
                executor.execute(runnable)
            }
            else -> kotlin.run {
                SdkEvents.eventsManager()
                val lock = "sdk_events_lock"
                // Takes the same interned "sdk_events_lock" string that the record-update tasks
                // lock on, so this insert never overlaps their store writes.
                synchronized(lock) {
                    SdkEvents.eventsStore().insertEvent(event)
                }
            }
        }
        // Always returns Unit; callers get no result.
        return Unit
    }
}
