/*
 * Navigation event that shows the paywall of the given paywall type.
 */
package app.explore.navigation

import paywall.PaywallType

public data class NavigateToPaywall(public val paywallType: PaywallType) : BookInfoComponents()
