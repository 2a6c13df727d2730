package zg0

import app.paywall4.PaywallType

/**
 * subject may be a Content or an ActionRequest, since both extend AccessTarget.
 */
public data class PaywallContext(val paywallType: PaywallType, val subject: AccessTarget)
