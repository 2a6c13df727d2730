package zg0

import app.shared.util.AppUtils

/**
 * resetAt is optional and stays null when the caller supplies none.
 */
public data class MeterExhausted(val context: PaywallContext, val resetAt: AppUtils? = null) : AppUtils()
