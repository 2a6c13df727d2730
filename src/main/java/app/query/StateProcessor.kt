/*
 * Moves per-node query states to and from JSON, keyed by each node's staleness key from
 * keyMapping. computeDiff serializes current states, folding in a previous state stored under the
 * same key. joinState decodes such JSON, drops entries under outdated keys, and merges the rest
 * into a ConnectionListener.
 */
package app.query

import app.config.remote.RemoteConfigHandler
import app.content2.DatabaseMigrations
import app.encoding.toJsonElement
import app.encoding.toSerialForm
import app.query.state.ConflictPolicy
import app.query.state.MergeStrategy
import app.query.state.QueryStateType
import app.query.state.StateMerger
import app.query.state.StateSerializer
import com.google.android.gms.internal.measurement.k4_2
import serialization.f0_2
import serialization.p1_2
import tj1.d_2
import tj1.m
import app.belmetor.core.g

class StateProcessor(
    migrations: DatabaseMigrations,
    operations: Map<String, NodeBinding>,
    metadata: Map<String, String>,
    val keyMapping: Map<String, String>,
) {
    val merger = StateMerger
    val joiner = RemoteConfigHandler(migrations, operations, keyMapping, metadata)

    fun computeDiff(current: QueryStates, previous: QueryStates): String {
        val changed = mutableMapOf<String, Map<String, QueryStateType>>()
        (current as MappedQueryStates).values.forEach { (key, value) ->
            keyMapping[key]?.let { stalenessKey ->
                val other = (previous as MappedQueryStates).values[key]
                // Nodes without an entry in keyMapping never reach this point, so they are left
                // out of the diff; both arguments must be MappedQueryStates or the casts throw.
                var state = value.state
                // A previous state is folded in only when its checksum equals the current
                // staleness key; a state recorded under an older key is ignored.
                if (other != null && other.checksum == stalenessKey) {
                    state = merger.merge(MergeStrategy.Overwrite, state, other.state, ConflictPolicy.Keep)
                }
                // Empty states are skipped, so the JSON holds only nodes with content.
                if (state != QueryStateType.EMPTY) {
                    changed[key] = mapOf(
                        stalenessKey to state
                    )
                }
            }
        }
        val snapshot = changed.toMap()
        val keySerializer = p1_2.a
        // The output is a JSON object of node id to an object of staleness key to state, the same
        // shape joinState decodes.
        return d_2.d.d(
            f0_2(keySerializer, g.A(f0_2(keySerializer, StateSerializer, 1)), 1),
            snapshot,
        )
    }

    fun joinState(
        state: ConnectionListener,
        json: String,
    ): Pair<ExecutionResult, String> {
        val keySerializer = p1_2.a
        // Deserialize the JSON state into node id -> (staleness key -> state)
        val decoded: Map<String, Map<String, QueryStateType>?> =
            if (json == "null")
                // The JSON literal null decodes to no stored states, so only the in-memory states
                // take part in the join.
                emptyMap()
            else
                d_2.d.b(
                    json,
                    f0_2(keySerializer, g.A(f0_2(keySerializer, StateSerializer, 1)), 1),
                ) as Map<String, Map<String, QueryStateType>?>
        val matching = mutableMapOf<String, QueryStateType>()
        val iterator: Iterator<Map.Entry<String, Map<String, QueryStateType>?>> =
            decoded.entries.iterator()
        // Keeps a stored state only if it sits under the node's current staleness key; entries for
        // unmapped nodes or older keys are dropped.
        while (iterator.hasNext()) {
            val next = iterator.next()
            (keyMapping[next.key])?.let { stalenessKey ->
                next.value?.get(stalenessKey)?.let { stored ->
                    matching[next.key] = stored
                }
            }
        }
        val external = matching.toMap()

        val states = state.states
        val errors = mutableListOf<String>()
        val joined = mutableMapOf<String, QueryStateType>()

        for (entry in k4_2.C(states, external).entries) {
            val key = entry.key
            val received = entry.value
            val existing = states[key]
            // A key present in memory is merged with Combine; a key that only appears in the
            // decoded data is taken as received.
            val finalState = if (existing != null) {
                try {
                    merger.merge(MergeStrategy.Combine, received, existing, ConflictPolicy.Replace)
                } catch (e: Throwable) {
                    // A failed merge keeps the existing state and records an error, so one bad
                    // entry does not abort the whole join.
                    errors.add("Failed to join external state. Had $existing, received $received. $e")
                    existing
                }
            } else {
                received
            }

            joined[key] = finalState
        }
        val joinedStates = joined.toMap()

        // The second element re-serializes the joined states as a flat JSON object of node id to
        // state, without staleness keys.
        return ExecutionResult(
            state.copy(states = joinedStates),
            errors
        ) to d_2.d.d(
            f0_2(p1_2.a, m.a, 1),
            joinedStates.mapValues { (_, v) -> v.toSerialForm().toJsonElement() },
        )
    }

    companion object {
        @JvmStatic
        fun runSafely(
            state: ConnectionListener,
            function: () -> PlayAction,
        ): ExecutionResult {
            // runCatching catches any Throwable, and a failed operation then contributes no
            // results and one error message.
            val outcome = runCatching {
                function()
            }.getOrElse {
                PlayAction(emptyMap(), listOf("Error executing operation: $it"))
            }
            return ExecutionResult(
                state.copy(results = k4_2.C(state.results, outcome.results)),
                outcome.errors
            )
        }
    }
}
