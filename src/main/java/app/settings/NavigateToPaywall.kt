/*
 * Effect that opens the paywall of the given type.
 */
package app.settings

data class NavigateToPaywall(val paywallType: PaywallType) : SettingsEffect()
