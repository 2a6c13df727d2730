/*
 * Holds the paywall inputs for one remote product: lead-in text, the product, card and benefit
 * config lists, the restore and terms bundle, and a flag for an upgrade from an annual
 * subscription.
 */
package app.paywall.config

import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import com.priraro.liskov.core.model.paywall.v2.PaywallProductCardsConfig

import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProduct

data class PaywallEntitlementConfigBundle(
    val leadInText: String,
    val paywallProduct: PaywallRemoteProduct,
    val productCardsConfigList: List<PaywallProductCardsConfig>,
    val productBenefitsConfigList: List<PaywallRemoteProductConfig>,
    val payWallRestoreSubAndTermsConfigBundle: PaywallRestoreSubAndTermsConfigBundle,
    val isUpgradeFromAnnualSubscription: Boolean,
)
