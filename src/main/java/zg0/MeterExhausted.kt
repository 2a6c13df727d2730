package zg0

/**
 * resetAt (when the meter fills again) is optional and stays null when the caller supplies none.
 */
public data class MeterExhausted(val context: PaywallContext, val resetAt: java.time.Instant? = null) : PaywallBarrier()
