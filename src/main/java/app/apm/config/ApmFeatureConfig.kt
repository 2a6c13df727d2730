/*
 * Reports whether APM network interception is on by combining the APM master switch, a
 * cross-platform check and flags read through preference-backed delegates; each flag holds the
 * default given here until a value is stored under its key.
 */
package app.apm.config

import app.apm.core.ApmConfig
import app.di7.ModuleSupplier
import app.util3.ObfuscatedDelegateHolder

internal class ApmFeatureConfig(
    private val apmConfig: ApmConfig,
    preferencePropertyFactory: ObfuscatedDelegateHolder,
    private val isCurrentPlatformCpProvider: ModuleSupplier,
) : ApmFeatures {
    private val keywordSanitizationFeatureEnabled by preferencePropertyFactory.createPreferenceStore(
        true,
        "IS_KW_SANITIZATION_FEATURE_ENABLED",
    )

    private val iBGSanitizationKeywords by preferencePropertyFactory.createPreferenceStore(
        defaultSanitizationKeywords,
        "SANITIZATION_KEYWORDS",
    )

    private val networkSpansFeatureEnabled by preferencePropertyFactory.createPreferenceStore(
        false,
        "network_spans_enabled",
    )

    private val cpNativeInterceptionFeatureEnabled by preferencePropertyFactory.createPreferenceStore(
        true,
        "cp_native_interception_enabled",
    )

    // On a cross-platform build, interception also needs native interception and network spans enabled.
    override val isInterceptionEnabled: Boolean
        get() {
            // With the defaults (native interception true, network spans false) this is false, so
            // on a cross-platform build interception stays off until network_spans_enabled is
            // stored as true.
            val nativeInterceptionEnabled = cpNativeInterceptionFeatureEnabled && networkSpansFeatureEnabled
            return apmConfig.isApmEnabled() &&
                (!isCurrentPlatformCpProvider.provideFeatures() || nativeInterceptionEnabled)
        }
}
