/*
 * Pairs a display name with an id for one paywall list entry.
 */
package app.paywall.analytics

data class PaywallProductListItem(
    val name: String,
    val id: String,
)
