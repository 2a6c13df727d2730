/*
 * Screen event that carries the PaywallType of the paywall to open.
 */
package app.podcasts.feed

import app.paywall4.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType) : ScreenEvent()
