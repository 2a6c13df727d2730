package zg0

/**
 * Period over which a meter limit counts.
 */
public enum class BillingPeriod {
    MONTHLY,
    ANNUAL,
}

/** The metered results name the period under this name. */
public typealias PaywallAmount = BillingPeriod
