package zg0

import app.util4.CommonHelpers
import app.paywall4.PaywallType

/**
 * subject may be a Content or an ActionRequest, since both extend CommonHelpers.
 */
public data class PaywallContext(val paywallType: PaywallType, val subject: CommonHelpers)
