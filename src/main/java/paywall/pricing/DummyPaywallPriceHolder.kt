/*
 * Holds a numeric price, its display text and an optional breakdown.
 */
package paywall.pricing

data class DummyPaywallPriceHolder(
    val price: Double,
    val formattedPrice: String,
    val priceBreakdown: String?)
