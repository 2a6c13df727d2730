package constraints

import constraints.f_2
import app.core3.o_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import ww.y

val TAG: String = y.f("WorkConstraintsTracker")

fun ConstraintControllers.startTracking(
    spec: o_2,
    dispatcher: CoroutineDispatcher,
    listener: f_2
) : Job =
     CoroutineScope(dispatcher).launch {
        // If no controller tracks the spec, the merged flow is empty and the job completes at
        // once.
        controllers.filter { it.a(spec) }
            .map { it.b(spec.j) }
            .merge()
            .collect {
                listener.onConstraintsStateChanged(spec, it)
            }


    }
