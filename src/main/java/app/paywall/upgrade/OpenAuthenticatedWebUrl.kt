/*
 * Event the view model sends with the signed-in subscribe URL to open.
 */
package app.paywall.upgrade

data class OpenAuthenticatedWebUrl(
    val url: String,
) : PaywallUpgradeProvider()
