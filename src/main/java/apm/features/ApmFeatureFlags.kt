/*
 * Decides whether network interception is on by combining the APM config, a platform check and
 * preference-backed flags.
 */
package apm.features

import app.features3.FeatureFactory
import app.prefs2.ApmConfig

class ApmFeatureFlags(
    private val apmConfig: ApmConfig,
    preferencePropertyFactory: PreferencePropertyFactory,
    private val isCurrentPlatformCpProvider: FeatureFactory,
) : FeatureFlags {

    /**
     * Each flag is a delegated property that the factory builds from a default value and a
     * preference key.
     */
    private val keywordSanitizationFeatureEnabled: Boolean by preferencePropertyFactory.create(
        default = true,
        key = "IS_KW_SANITIZATION_FEATURE_ENABLED",
    )

    private val iBGSanitizationKeywords: Set<String> by preferencePropertyFactory.create(
        default = emptySet<String>(),
        key = "SANITIZATION_KEYWORDS",
    )

    private val networkSpansFeatureEnabled: Boolean by preferencePropertyFactory.create(
        default = false,
        key = "network_spans_enabled",
    )

    private val cpNativeInterceptionFeatureEnabled: Boolean by preferencePropertyFactory.create(
        default = true,
        key = "cp_native_interception_enabled",
    )

    /**
     * APM must be enabled. After that, interception is on when the platform check is false, or
     * when both the native-interception and network-spans flags are true. With the defaults (true
     * and false) and the check returning true, the result is false.
     */
    override fun isNetworkInterceptionEnabled(): Boolean {
        val shouldReportNetworkSpans = cpNativeInterceptionFeatureEnabled && networkSpansFeatureEnabled
        return apmConfig.isEnabled() && (!isCurrentPlatformCpProvider.createFeatures() || shouldReportNetworkSpans)
    }
}
