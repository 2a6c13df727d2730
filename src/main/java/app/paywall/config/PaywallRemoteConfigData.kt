package app.paywall.config

import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProduct

/**
 * Holds the whole product list; PaywallEntitlementConfigBundle holds just one of these products.
 */
data class PaywallRemoteConfigData(
    val leadInText: String,
    val productList: List<PaywallRemoteProduct>,
    val productCardsConfigList: List<PaywallProductCardConfig>,
    val productBenefitsConfigList: List<PaywallProductBenefitsConfig>,
    val payWallRestoreSubAndTermsConfigBundle: PaywallRestoreSubAndTermsConfigBundle,
    val isUpgradeFromAnnualSubscription: Boolean,
)
