/*
 * A paywall result that wraps the barrier blocking access.
 */
package zg0

public data class Barrier(val barrier: PaywallBarrier) : PaywallResult()
