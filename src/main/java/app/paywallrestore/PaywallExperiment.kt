package app.paywallrestore

import paywall.model.PaywallTextItem
import paywallcontent.PaywallActions

/**
 * The texts that a paywall product shows under its offer, as the purchase paywall's screen reads
 * them: the restore-subscription block and the term lines of its pricing, renewal, cancellation and
 * legal sections.
 */
data class PaywallExperiment(
    val restoreSubscription: PaywallActions,
    val pricing: List<PaywallTextItem>,
    val renewal: List<PaywallTextItem>,
    val cancellation: List<PaywallTextItem>,
    val legal: List<PaywallTextItem>,
)
