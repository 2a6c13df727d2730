package app.paywall.config

/**
 * Each section is a list, so it may be empty or hold several entries.
 */
data class PaywallRestoreSubAndTermsConfigBundle(
    val paywallRestoreSubConfig: List<PaywallRestoreSubAndTermsConfig>,
    val paywallGetAccessConfig: List<PaywallRestoreSubAndTermsConfig>,
    val paywallHowSubsWorkConfig: List<PaywallRestoreSubAndTermsConfig>,
    val paywallAutoRenewalConfig: List<PaywallRestoreSubAndTermsConfig>,
    val paywallTermsConfig: List<PaywallRestoreSubAndTermsConfig>
)
