package videohome

import paywall.PaywallType

/**
 * Video home action asking to navigate to a paywall of this type.
 */
data class NavigateToPaywall(val paywallType: PaywallType) : VideoHomeAction()
