/*
 * A meter limit giving a count allowed per period, monthly by default.
 */
package zg0

/**
 * Limit per period.
 */
public data class MeteredLimit(val limit: Int, val period: PaywallAmount = PaywallAmount.MONTHLY) : MeterLimit() {
    /**
     * Prints under the label Metered.
     */
    override fun toString(): String = "Metered(limit=$limit, period=$period)"
}
