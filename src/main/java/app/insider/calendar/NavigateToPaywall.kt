/*
 * Screen effect that asks for navigation to a paywall of the given type.
 */
package app.insider.calendar

import app.paywall4.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType) : ScreenEffect()
