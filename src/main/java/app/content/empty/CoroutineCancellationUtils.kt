/*
 * Provides five EngineCallbacks values, all built with the same argument, and an extension that
 * strips cancellation wrappers from an exception chain.
 */
package app.content.empty

import app.engine.EngineCallbacks
import java.util.concurrent.CancellationException

val slotA = EngineCallbacks(23)
val slotB = EngineCallbacks(23)
val slotC = EngineCallbacks(23)
val slotD = EngineCallbacks(23)
val slotE = EngineCallbacks(23)

/**
 * Follows the cause chain past [CancellationException]s and returns the first cause that is not one.
 * Returns the receiver when the chain ends in null or a cancellation is its own cause.
 */
fun Throwable.unwrapCancellation(): Throwable {
    var current: Throwable? = this
    while (current is CancellationException) {
        val cancellationCause = current.cause

        // A cancellation that is its own cause would loop forever.
        if (current == cancellationCause) {
            // The receiver is returned here, not the self-caused exception.
            return this
        }
        current = cancellationCause
    }
    // For example, a CancellationException caused by an IOException yields the IOException.
    if (current != null) {
        return current
    }
    return this
}
