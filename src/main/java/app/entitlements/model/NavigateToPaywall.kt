/*
 * A CalendarResult outcome that carries the non-null paywall type to navigate to.
 */
package app.entitlements.model

import app.paywall4.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType) : CalendarResult
