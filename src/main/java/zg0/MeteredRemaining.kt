/*
 * A paywall result reporting how many uses remain out of the limit in a period.
 */
package zg0

public data class MeteredRemaining(val remaining: Int, val limit: Int, val period: PaywallAmount = PaywallAmount.MONTHLY) : PaywallResult() {
    override fun toString(): String = "Metered(remaining=$remaining, limit=$limit, period=$period)"
}
