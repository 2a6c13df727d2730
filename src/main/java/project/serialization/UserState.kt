/*
 * Groups query states, external state, effects and activations into one value with data-class
 * equality and copy.
 */
package project.serialization

internal data class UserState(
    val internalQueryStates: Map<Any?, Any?>,
    val externalStateMap: Map<Any?, Any?>,
    val effects: QueryContext,
    val tpdActivations: Map<Any?, Any?>
)
