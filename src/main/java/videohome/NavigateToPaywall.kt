package videohome

import app.paywall4.PaywallType

/**
 * Video home action asking to navigate to a paywall of this type.
 */
data class NavigateToPaywall(val paywallType: PaywallType) : VideoHomeAction()
