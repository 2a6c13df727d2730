/*
 * Navigation event that carries which paywall type to show.
 */
package app.settings3

import app.paywall4.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType) : NavigationEvent()
