package paywall.model

/**
 * One line of the paywall's terms texts (markdown with links), with its bullet ("" for none).
 */
data class PaywallTextItem(
    val text: String,
    val bullet: String,
)
