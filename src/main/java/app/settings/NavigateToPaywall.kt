/*
 * Effect that opens the paywall of the given type.
 */
package app.settings

import app.paywall4.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType) : SettingsEffect()
