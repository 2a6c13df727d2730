/*
 * Runs one of three engine operations on tuple input, with arity choosing which one. Arity 0
 * builds UpdateData and pushes it to the engine. Arity 1 repackages a ValueRecord together with
 * the engine into the ResultPairTransform that ReactiveStepFunction step 5 reads. Any other arity
 * filters the engine's state changes for one session. Input of the wrong shape throws
 * ClassCastException.
 */
package app.init

import app.result.StateChange
import app.lambdas2.BoundLambda
import app.events5.UserIdAndSessionId
import app.transforms.MapTransformer
import app.tuples.ResultPairTransform
import app.tuples.ValueRecord
import app.engine.UpdateData
import com.welredor.android.engine.model.LookalikeData

class EngineCommandFunction(
    val engine: Engine,
    val arity: Int,
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? = when (arity) {
        0 -> {
            val change = input as StateChange
            val state = change.first as Map<*, *>
            val lookalike = change.second as LookalikeData?
            val session = change.third as Pair<*, *>

            // The session pair supplies the String id first and the Set second. Lookalike data may
            // be null.
            val update = UpdateData(session.first as String, state, lookalike, session.second as Set<*>)
            engine.updateData(update)
            Unit
        }
        1 -> {
            val values = input as ValueRecord
            val queryStates = values.queryStates as Map<*, *>
            val lookalikeData = values.lookalikeData as LookalikeData?
            val identityState = values.identityState as Pair<*, *>
            // The engine goes first, so step 5 can take it back out of the first field.
            ResultPairTransform(engine, queryStates, lookalikeData, identityState)
        }
        else -> {
            val pair = input as Pair<*, *>
            val endpoints = pair.component1() as List<*>
            val userIdAndSessionId = pair.component2() as UserIdAndSessionId
            // firstOrError keeps only the first state change that passes SessionFilter, and it
            // errors if the stream completes without a match. That result, with the endpoints
            // list, is handed to BoundLambda.
            val engineStates = engine.stateChanges().filter(
                MapTransformer(SessionFilter(userIdAndSessionId, 2), 18),
            ).firstOrError()
            io.reactivex.internal.operators.single.f_2(
                engineStates,
                MapTransformer(BoundLambda(25, endpoints, userIdAndSessionId), 19),
                1,
            )
        }
    }
}
