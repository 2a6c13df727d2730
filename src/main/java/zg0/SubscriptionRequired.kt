package zg0

import app.shared.util.AppUtils

/**
 * Carries only the paywall context; unlike MeterExhausted it has no reset time.
 */
public data class SubscriptionRequired(val context: PaywallContext) : AppUtils()
