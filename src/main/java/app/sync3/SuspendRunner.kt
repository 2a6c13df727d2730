/*
 * Runs one suspend action chosen by kind: finishing the owner's flow, acquiring from a
 * PaywallDebugState, or waiting for a StateOwner's state.
 */
package app.sync3

import app.statesync.StateOwner

class SuspendRunner(
    private val kind: Int,
) {
    var payload: Any? = null

    constructor(owner: ItemsSource) : this(0) {
        payload = owner
    }

    suspend operator fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            (payload as ItemsSource).onFlowCompleted()
            Unit
        }
        1 -> (first as PaywallDebugState).acquire()
        else -> {
            (second as StateOwner).holder.value.state.awaitState()
            Unit
        }
    }
}
