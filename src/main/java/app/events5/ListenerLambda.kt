/*
 * Runs one of two callbacks for a SegmentEventSource: index 0 hands the owner's EventStore
 * database to gv.f_2.d, and every other index starts a CoroutineTask under the owner's parentJob.
 */
package app.events5

import app.home4.CoroutineTask
import storage.EventStore
import weekly.section_layouts.WeeklyLambdaDispatcher

class ListenerLambda(val owner: SegmentEventSource, val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (this.index) {
            0 -> {
                gv.f_2.d((owner.eventDao as EventStore).database, WeeklyLambdaDispatcher(16))
            }
            else -> {
                // Every value reaching this branch must be a List, or the cast throws
                // ClassCastException.
                val it = p1 as List<*>
                ki1.d0_2.C(
                    ki1.d0_2.c(ki1.o0_2.b.plus(ki1.z1_2(owner.parentJob))),
                    null,
                    null,
                    CoroutineTask(22, owner, it, null),
                    3,
                )
                Unit
            }
        }
    }
}
