/*
 * Pairs a display name with an id for one paywall product entry.
 */
package paywall2

data class PaywallProductListItem(
    val name: String,
    val id: String
)
