/*
 * Supplies, only when called, a fixed line for a failed network-status subscription.
 */
package app.network

internal object SubscribeFailureMessage : () -> String {
    override fun invoke(): String {
        return "Failed to subscribe for network status update"
    }
}
