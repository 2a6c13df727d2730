/*
 * Holds just the paywall type, and equality and hashing come from it.
 */
package app.home

import paywall.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType): HomeEffect()
