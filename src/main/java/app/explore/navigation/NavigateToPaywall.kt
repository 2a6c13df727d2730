/*
 * Navigation event that shows the paywall of the given paywall type.
 */
package app.explore.navigation

import app.paywall4.PaywallType

public data class NavigateToPaywall(public val paywallType: PaywallType) : BookInfoComponents()
