/*
 * A paywall event carrying a link, which the handler opens in the general web view screen.
 */
package paywall

public data class NavigateToLink(val link: String) : PaywallEvent()
