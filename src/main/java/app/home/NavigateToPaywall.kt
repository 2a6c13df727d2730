/*
 * Holds just the paywall type, and equality and hashing come from it.
 */
package app.home

import app.paywall4.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType): HomeEffect()
