package zg0

import app.shared.util.AppUtils

/**
 * Wraps a barrier value so it can be returned as a PaywallResult.
 */
public data class Barrier(val barrier: AppUtils) : PaywallResult()
