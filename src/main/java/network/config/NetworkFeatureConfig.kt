/*
 * Exposes backend-controlled network-logging settings, each read through a ConfigSettings
 * preference with a default and a key name, and combines them with the BELMETOR feature state into
 * availability checks. isDisabledFor and isAttachingExternalTraceIdFor build on
 * isV2InterceptionAvailable and add a flag test on the network API value. Refreshable preferences
 * are kept in their own fields, so invalidateCache can reset them.
 */
package network.config

import ai.belmetor.library.percentagefeatures.PercentageFeature
import app.core.EnabledState
import app.features.FeatureFlags
import app.state4.ConfigSettings
import app.util.FlagUtils

internal class NetworkFeatureConfig(preferencesPropertyFactory: ConfigSettings) : ConfigSource {
    private val w3CNetworkExternalTraceIdPercentageFeature: PercentageFeature? by ConfigSettings.createPreference(
        PercentageFeature(),
        "W3C_EXTERNAL_TRACE_ID_AVAILABLE"
    )
    private val autoMaskingPercentageFeature: PercentageFeature? by ConfigSettings.createPreference(
        PercentageFeature().also { it.a = 0.0 },
        "AUTOMASKING_AVAILABLE"
    )
    /**
     * Held as a field, not only as a delegate, so invalidateCache can reset the same object that
     * the property below reads from.
     */
    private val v2InterceptionPreference = ConfigSettings.createPreference(
        PercentageFeature().also { it.a = 1.0 },
        "V2_INTERCEPTION_AVAILABLE"
    )
    private val v2InterceptionPercentageFeature: PercentageFeature? by v2InterceptionPreference
    private val isAttachingGeneratedW3CExternalTraceIdFeatureAvailable: Boolean by ConfigSettings.createPreference(
        false,
        "GENERATED_W3C_ATTACHING_AVAILABLE"
    )
    private val isAttachingCapturedW3CExternalTraceIdFeatureAvailable: Boolean by ConfigSettings.createPreference(
        false,
        "CAPTURED_W3C_ATTACHING_AVAILABLE"
    )
    /**
     * Default limit is 10240 bytes, that is 10 KiB.
     */
    val v2MaxAllowedBodySizeBytes: Long by ConfigSettings.createPreference(10240L, "V2_MAX_BODY_SIZE")
    /**
     * The OkHttp, URL connection and gRPC states all default to 7, and invalidateCache resets all
     * three.
     */
    private val v2OkHttpPreference = ConfigSettings.createPreference(7, "V2_OK_HTTP_STATE")
    val v2OkHttpInterceptorBEState: Int by v2OkHttpPreference
    private val v2UrlConnectionPreference = ConfigSettings.createPreference(
        7,
        "V2_URL_CONNECTION_STATE"
    )
    val v2UrlConnectionInterceptorBEState: Int by v2UrlConnectionPreference
    private val v2GrpcPreference = ConfigSettings.createPreference(7, "V2_GRPC_STATE")
    private val v2GrpcInterceptorBEState: Int by v2GrpcPreference
    private val v2GqlPreference = ConfigSettings.createPreference(
        false,
        "V2_GQL_FEATURE_AVAILABLE"
    )
    private val v2GqlFeatureAvailable: Boolean by v2GqlPreference
    private val v2ManualSanitizationPreference = ConfigSettings.createPreference(true, "V2_MANUAL_SANITIZATION_AVAILABLE")
    private val v2ManualSanitizationAvailable: Boolean by v2ManualSanitizationPreference
    private val v2InstabugSanitizationQueryParamsPreference = ConfigSettings.createPreference(
        BannerAdComponents.defaultSanitizationQueryParams,
        "V2_INSTABUG_SANITIZATION_QUERY_PARAMS"
    )
    private val v2InstabugSanitizationQueryParams: Set<String> by v2InstabugSanitizationQueryParamsPreference
    private val enabledByDefault = true
    private val autoMaskingBEHeaderKeys: Set<String> by ConfigSettings.createPreference(
        BannerAdComponents.defaultHeaderKeys,
        "AUTOMASKING_HEADER_KEYS"
    )
    private val autoMaskingBEQueryKeys: Set<String> by ConfigSettings.createPreference(
        BannerAdComponents.defaultQueryKeys,
        "AUTOMASKING_QUERY_KEYS"
    )
    private val isNetworkLogBodyEnabledByBE: Boolean by ConfigSettings.createPreference(true, "log_body")
    /**
     * Fixed at true, so the getter below in effect returns the backend log_body flag alone, which
     * defaults to true.
     */
    private val logBodyFeatureEnabled = true

    // Body logging needs both the local switch and the backend flag
    val isNetworkLogBodyEnabled: Boolean
        get() = logBodyFeatureEnabled && isNetworkLogBodyEnabledByBE

    /**
     * False whenever the BELMETOR state is anything other than ENABLED; otherwise the percentage
     * feature's b() result decides.
     */
    fun isV2InterceptionAvailable(): Boolean {
        // A missing percentage feature counts as available
        return FeatureFlags.getFeatureState("BELMETOR") == EnabledState.ENABLED &&
            (v2InterceptionPercentageFeature?.b() ?: true)
    }

    /**
     * When BELMETOR is not ENABLED this returns false, so an API is never reported disabled then.
     * When BELMETOR is enabled it returns true if V2 interception is unavailable or networkApi lacks
     * flag 1.
     */
    fun isDisabledFor(networkApi: Int): Boolean {
        return FeatureFlags.getFeatureState("BELMETOR") == EnabledState.ENABLED &&
            (!isV2InterceptionAvailable() || !FlagUtils.hasFlag(networkApi, 1))
    }

    /**
     * Needs no separate BELMETOR check, since isV2InterceptionAvailable already requires ENABLED.
     */
    fun isAttachingExternalTraceIdFor(networkApi: Int): Boolean {
        return isV2InterceptionAvailable() && FlagUtils.hasFlag(networkApi, 1)
    }

    /**
     * Preferences created inline in a delegate, such as the body size limit, the masking key sets
     * and the log_body flag, have no field and so are not reset here.
     */
    fun invalidateCache() {
        this.v2ManualSanitizationPreference.reset()
        this.v2InstabugSanitizationQueryParamsPreference.reset()
        this.v2InterceptionPreference.reset()
        this.v2OkHttpPreference.reset()
        this.v2UrlConnectionPreference.reset()
        this.v2GrpcPreference.reset()
        this.v2GqlPreference.reset()
    }
}
