/*
 * Carries nine display strings for one paywall product, from term and headline to footer and
 * button text.
 */
package app.paywall.config

data class PaywallProductMapperData(
    val term: String,
    val headline: String,
    val subheader: String,
    val tag: String,
    val pricePerMonth: String,
    val proposition: String,
    val billing: String,
    val footer: String,
    val subscribeButtonText: String,
)
