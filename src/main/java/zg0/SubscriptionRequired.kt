/*
 * A paywall barrier meaning access needs a subscription, carrying the paywall context.
 */
package zg0

public data class SubscriptionRequired(val context: PaywallContext) : PaywallBarrier()
