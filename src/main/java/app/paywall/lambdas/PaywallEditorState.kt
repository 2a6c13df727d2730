/*
 * The paywall editor debug page's state: the section being edited (one of [editorOptions]), each
 * section's JSON as the remote config holds it or as edited here, and what the page's selectors and
 * previews list.
 */
package app.paywall.lambdas

import app.paywall4.PaywallEntitlementProduct

data class PaywallEditorState(
    val selectedContent: String = "CARDS",
    val benefitsJson: String = "{}",
    val getAccessJson: String = "{}",
    val cardsJson: String = "{}",
    val termsJson: String = "{}",
    val restoreSubscriptionJson: String = "{}",
    val autoRenewalJson: String = "{}",
    val howSubsWorkJson: String = "{}",
    val editorOptions: List<String> = listOf("CARDS", "BENEFITS", "GET_ACCESS", "RESTORE_SUBSCRIPTION", "HOW_SUBS_WORK", "AUTO_RENEWAL", "TERMS"),
    val productTypes: List<String> = emptyList(),
    val offers: List<String> = emptyList(),
    val paywalls: List<PaywallEntitlementProduct> = emptyList(),
    val products: List<PaywallEntitlementProduct> = emptyList(),
)
