package app.paywall.config

import app.paywall4.BillingPlan

/**
 * Describes one product's view. The yearly price of the monthly product may be null.
 */
data class PaywallProductConfigBundle(
    val productCardsConfigList: List<PaywallProductCardConfig>,
    val productBenefitsConfigList: List<PaywallProductBenefitsConfig>,
    val payWallRestoreSubAndTermsConfigBundle: PaywallRestoreSubAndTermsConfigBundle,
    val paywallEntitlementType: BillingPlan,
    val entitlementTitle: String,
    val termLength: Int,
    val isUpgradeFromAnnualSubscription: Boolean,
    val monthlyProductYearlyPrice: Double?
)
