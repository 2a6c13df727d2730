/*
 * Applies one fixed engine to values from the engine pipeline, choosing the action by kind. Kind 0
 * saves user state. Kind 1 packs a Triad together with the engine into a Quadruple. Any other kind
 * waits for the engine's first state that passes a session check and maps it.
 */
package app.engine

import app.engine2.EngineData
import app.functional.Quadruple
import app.functional.Triad
import app.query.QueryStateRxAdapter
import app.events5.UserIdAndSessionId
import app.sync.SyncFunction
import app.tuples.Trio
import com.welredor.android.engine.model.LookalikeData

class ResultCombiner(@JvmField val engine: Engine, @JvmField val kind: Int) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> {
                val r = input as Trio
                val stateAndSegs = r.first as Map<*, *>?
                val lookalike = r.second as LookalikeData?
                val identifiers = r.third as Pair<*, *>
                // EngineData is built from the identity pair's first element (cast to String) and
                // second element (cast to Set), with the state map and lookalike data between
                // them. The pair itself must not be null.
                engine.saveUserState(EngineData(identifiers.first as String?, stateAndSegs, lookalike, identifiers.second as Set<*>?))
                Unit
            }
            1 -> {
                val stateAndSegs = input as Triad
                val queryStates = stateAndSegs.first as Map<*, *>?
                val lookalike = stateAndSegs.second as LookalikeData?
                val identifiers = stateAndSegs.third as Pair<*, *>?
                Quadruple(engine, queryStates, lookalike, identifiers)
            }
            else -> {
                val queryStatesAndSegments = input as Pair<*, *>
                val list = queryStatesAndSegments.component1() as List<*>?
                val userIdAndSessionId = queryStatesAndSegments.component2() as UserIdAndSessionId?
                engine.observeStates()
                    .filter(QueryStateRxAdapter(SessionFunction(userIdAndSessionId, 2), 22))
                    .firstOrError()
                    .map(QueryStateRxAdapter(SyncFunction(2, list, userIdAndSessionId), 23))
            }
        }
    }
}
