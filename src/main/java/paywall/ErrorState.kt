/*
 * Error paywall state pairing an error type with its button's action.
 */
package paywall

public data class ErrorState(
    val type: PaywallErrorType,
    val buttonAction: () -> Unit,
) : PaywallState() {
    override fun toString(): String = "Error(type=$type, buttonAction=$buttonAction)"
}
