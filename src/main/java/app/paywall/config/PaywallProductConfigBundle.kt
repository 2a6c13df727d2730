/*
 * Groups the card, benefit and restore-and-terms configuration for one billing plan with its
 * title, term length and annual-upgrade flag, plus a yearly price for the monthly product that may
 * be null.
 */
package app.paywall.config

import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import com.priraro.liskov.core.model.paywall.v2.PaywallProductCardsConfig

import app.paywall4.BillingPlan

data class PaywallProductConfigBundle(
    val productCardsConfigList: List<PaywallProductCardsConfig>,
    val productBenefitsConfigList: List<PaywallRemoteProductConfig>,
    val payWallRestoreSubAndTermsConfigBundle: PaywallRestoreSubAndTermsConfigBundle,
    val paywallEntitlementType: BillingPlan,
    val entitlementTitle: String,
    val termLength: Int,
    val isUpgradeFromAnnualSubscription: Boolean,
    val monthlyProductYearlyPrice: Double?
)
