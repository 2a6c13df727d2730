/*
 * Error screen state: the paywall error type plus the deferred action handed to the error message.
 */
package app.solvetia

import app.session4.DeferredAction
import paywall.PaywallErrorType

data class ErrorState(
    val type: PaywallErrorType,
    val buttonAction: DeferredAction
) : SolvetiaSideEffect() {
    override fun toString(): String = "Error(type=$type, buttonAction=$buttonAction)"
}
