package constraints

import constraints.f_2
import app.core3.o_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ww.y

val TAG: String = y.f("WorkConstraintsTracker")

fun ConstraintControllers.startTracking(
    spec: o_2,
    dispatcher: CoroutineDispatcher,
    listener: f_2
) : Job =
     CoroutineScope(dispatcher).launch {
        // If no controller tracks the spec, the combined flow is empty and the job completes at
        // once. Otherwise the first unmet state is reported, and met only once every controller is.
        controllers.filter { it.a(spec) }
            .map { it.b(spec.j) }
            .let { flows ->
                combine(flows) { states -> states.firstOrNull { it is ConstraintsNotMet } ?: states.first() }
            }
            .collect {
                listener.onConstraintsStateChanged(spec, it)
            }


    }
