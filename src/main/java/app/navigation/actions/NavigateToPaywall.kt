/*
 * Navigation action asking for the paywall screen for the given PaywallType.
 */
package app.navigation.actions

import app.paywall4.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType) : NavigationAction
