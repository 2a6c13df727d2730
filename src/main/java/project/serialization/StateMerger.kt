/*
 * Combines and stores per-property CRDT states, keyed by property name and filtered by each key's
 * declared type in propertyTypes. serializeChanges merges each old state with its newer
 * counterpart and encodes the non-empty results. restoreState decodes a string of that shape,
 * keeps the entries stored under each key's expected type, joins them into the user's external
 * state and re-encodes the result. executeOperation runs an operation and merges its updates into
 * the state map, turning a thrown exception into an error message.
 */
package project.serialization

import app.core5.CoreHelper
import app.crdt.CrdtMerger
import crdt.CrdtState
import crdt.CrdtStateSerializer
import app.crdt.MergeAdapter
import crdt.PathQuery
import app.dispatch14.TaggedDispatcher
import app.encoding.IoDispatcherHolder
import app.encoding.MapEncoder
import app.remoteconfig4.AppConfigApplier
import app.serializers.AccountInfo
import app.serializers.ParameterizedType
import app.work2.CollectionUtils
import app.wrappers.Wrappers
import com.google.android.gms.internal.measurement.c4_2

class StateMerger(
    source: Map<String, String>,
    clock: Map<String, String>,
    kernel: CoreHelper,
    propertyTypes: Map<String, String>
) {
    /**
     * Keys that have no entry here are skipped both when serializing changes and when restoring
     * saved state.
     */
    private val propertyTypes: Map<String, String> = propertyTypes
    private val joiner: CrdtMerger = CrdtMerger.INSTANCE
    private val stateStore: AppConfigApplier =
        AppConfigApplier(source, propertyTypes, clock, kernel, SafeScope(), TaggedDispatcher(6))

    fun serializeChanges(oldState: QueryStatesBase, newState: QueryStatesBase): String {
        val updated: MutableMap<String, Any> = LinkedHashMap()
        // Only keys in the old state are visited, so a key present only in newState is not written
        // out.
        oldState.states.forEach { (key, crdt) ->
            val expectedType = propertyTypes[key] ?: return@forEach
            var pending = crdt.state
            val incoming = newState.states[key]
            // Only merge in the newer state when it still has the expected type
            if (incoming != null && incoming.checksum == expectedType) {
                val newerState = incoming.state
                // The old state is passed first and the incoming state second to the CrdtMerger
                // join.
                pending = joiner.mergeValues(PathQuery.MAX, pending, newerState, MergeAdapter.CHANGES)
            }
            // A key whose merged state equals CrdtState.EMPTY is left out of the output entirely.
            if (pending != CrdtState.EMPTY) {
                // Wrapping the state under its type gives the shape restoreState reads back; for
                // example, key "a" of type "int" becomes {"a": {"int": state}}.
                val perType = mapOf(expectedType to pending)
                updated[key] = perType
            }
        }
        val dto: Map<String, Any> = updated
        return IoDispatcherHolder.INSTANCE.encodeTyped(
            ParameterizedType(
                AccountInfo.INSTANCE, Wrappers.nullable(
                    ParameterizedType(
                        AccountInfo.INSTANCE,
                        CrdtStateSerializer.INSTANCE,
                        1
                    )
                ), 1
            ), dto
        )
    }

    fun restoreState(
        userState: UserState, currentState: String
    ): Pair<EvalResult, String> {
        // The literal text "null" means there is no saved state and yields an empty map without
        // decoding.
        val savedState: Map<String, Map<String, CrdtState>?> = if (currentState == "null") {
            emptyMap()
        } else {
            IoDispatcherHolder.INSTANCE.decodeTyped(
                currentState, ParameterizedType(
                    AccountInfo.INSTANCE, Wrappers.nullable(
                        ParameterizedType(
                            AccountInfo.INSTANCE,
                            CrdtStateSerializer.INSTANCE,
                            1
                        )
                    ), 1
                )
            ) as Map<String, Map<String, CrdtState>?>
        }

        // Keep only the entries stored under the type expected for each key
        val externalState = savedState
            .mapNotNull { (key, valueMap) ->
                val expectedType = propertyTypes[key] ?: return@mapNotNull null
                // A null inner map or a missing expected type drops the key; saved {"a": {"str":
                // s}} with "a" expected as "int" is discarded.
                valueMap?.get(expectedType)?.let { typed -> key to typed }
            }
            .associate { (key, typed) -> key to typed }
        val oldState = userState.externalStateMap
        val errors = mutableListOf<String>()

        val newExternalState = CollectionUtils.merge(oldState, externalState)
            .mapValues { (key, values) ->
                var chosen = values
                // Keys with no earlier value keep the merged value without a join.
                val base = oldState[key]
                if (base != null) {
                    // A failed join keeps the earlier value and records an error, so one bad key
                    // does not stop the other keys from being restored.
                    try {
                        chosen = joiner.mergeValues(PathQuery.MIN, chosen, base, MergeAdapter.EXTERNAL)
                    } catch (e: Throwable) {
                        errors += "Failed to join external state. Had $base, received $chosen. $e"
                        chosen = base
                    }
                }
                chosen
            }
        val newState = userState.copy(externalStateMap = newExternalState)
        // The returned string is encoded with a different type descriptor from the one used to
        // decode currentState.
        val newStateString = IoDispatcherHolder.INSTANCE.encodeTyped(
            ParameterizedType(
                AccountInfo.INSTANCE,
                MapEncoder.INSTANCE,
                1
            ), newExternalState.mapValues { e -> c4_2.f(c4_2.S(e.value)) }
        )
        // The error list is empty when every join succeeds.
        return EvalResult(
            userState = newState,
            errors = errors
        ) to newStateString
    }

    companion object {
        /**
         * JvmStatic lets Java callers call this on the class without going through the companion.
         */
        @JvmStatic
        fun executeOperation(userState: UserState, operation: () -> OperationResult): EvalResult {
            // A failing operation leaves the state unchanged and reports the failure as an error
            val result = try {
                operation()
            } catch (e: Throwable) {
                OperationResult(emptyMap(), listOf("Error executing operation: $e"))
            }
            // After a failure the updates are empty, so the state map is carried over and only the
            // error is added.
            return EvalResult(
                userState.copy(stateMap = CollectionUtils.merge(userState.stateMap, result.updates)),
                result.errors
            )
        }
    }
}
