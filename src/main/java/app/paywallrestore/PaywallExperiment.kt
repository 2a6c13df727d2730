package app.paywallrestore

/**
 * The restore-subscription and terms texts that a paywall product shows under its offer: the
 * restore line ([bcText]) and the lists of term lines of its sections.
 */
data class PaywallExperiment(
    val bcText: String,
    val bText: List<String>,
    val cText: List<String>,
    val dText: List<String>,
    val eText: List<String>,
)
