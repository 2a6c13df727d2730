package app.network4

import app.core3.BitFlags
import app.dispatch2.FeatureStatus
import app.error2.CoreUtils
import app.percentage.PercentageFeatureValue
import app.util5.SchemaMigration

/**
 * Feature toggles and configuration for network interception, stored through [preferencesPropertyFactory].
 *
 * Controls:
 *  - Whether V2 interception is available.
 *  - Whether W3C external trace ids are attached (generated / captured).
 *  - Automasking percentage and header / query key sets.
 *  - Per-interceptor states (OkHttp, URLConnection, gRPC), read as [BitFlags].
 *  - Max request/response body size in bytes.
 *  - Instabug sanitization query params.
 */
class NetworkFeatures(
    preferencesPropertyFactory: SchemaMigration
) : ClientConfig {

    /**
     * No default value is set here, unlike the automasking and V2 percentages below.
     */
    val w3cExternalTraceIdAvailable = preferencesPropertyFactory.createPreference(
        PercentageFeatureValue(),
        "W3C_EXTERNAL_TRACE_ID_AVAILABLE"
    )

    val autoMaskingPercentageFeature = preferencesPropertyFactory.createPreference(
        PercentageFeatureValue().apply { value = 0.0 }, // auto masking is disabled by default
        "AUTOMASKING_AVAILABLE"
    )

    val v2InterceptionPercentageFeature = preferencesPropertyFactory.createPreference(
        PercentageFeatureValue().apply { value = 1.0 },
        "V2_INTERCEPTION_AVAILABLE"
    )

    val generatedW3cAttachingAvailable = preferencesPropertyFactory.createPreference(
        false,
        "GENERATED_W3C_ATTACHING_AVAILABLE"
    )

    val capturedW3cAttachingAvailable = preferencesPropertyFactory.createPreference(
        false,
        "CAPTURED_W3C_ATTACHING_AVAILABLE"
    )

    /**
     * 10240 bytes is 10 KiB.
     */
    val v2MaxBodySizeBytes = preferencesPropertyFactory.createPreference(
        10240L,
        "V2_MAX_BODY_SIZE"
    )

    // Interceptor states are bit flags; the default of 7 sets the three lowest bits.
    val v2OkHttpInterceptorBEState = preferencesPropertyFactory.createPreference(
        7,
        "V2_OK_HTTP_STATE"
    )

    val v2UrlConnectionInterceptorBEState = preferencesPropertyFactory.createPreference(
        7,
        "V2_URL_CONNECTION_STATE"
    )

    val v2GrpcInterceptorBEState = preferencesPropertyFactory.createPreference(
        7,
        "V2_GRPC_STATE"
    )

    val v2GqlFeatureAvailable = preferencesPropertyFactory.createPreference(
        false,
        "V2_GQL_FEATURE_AVAILABLE"
    )

    val v2ManualSanitizationAvailable = preferencesPropertyFactory.createPreference(
        true,
        "V2_MANUAL_SANITIZATION_AVAILABLE"
    )

    val v2InstabugSanitizationQueryParams = preferencesPropertyFactory.createPreference(
        SanitizationKeySets.instabugQueryParams,
        "V2_INSTABUG_SANITIZATION_QUERY_PARAMS"
    )

    val isInterceptionFeatureEnabled = true

    val autoMaskingBEHeaderKeys = preferencesPropertyFactory.createPreference(
        SanitizationKeySets.autoMaskingHeaderKeys,
        "AUTOMASKING_HEADER_KEYS"
    )

    val autoMaskingBEQueryKeys = preferencesPropertyFactory.createPreference(
        SanitizationKeySets.autoMaskingQueryKeys,
        "AUTOMASKING_QUERY_KEYS"
    )

    /**
     * The lowercase key differs from the others, but it selects which stored entry is read, so
     * renaming it would drop existing values.
     */
    val isNetworkLogBodyEnabledByBE = preferencesPropertyFactory.createPreference(
        true,
        "log_body"
    )

    val isNetworkLogBodyFeatureAvailable = true

    /**
     * Needs the core feature state to be ENABLED. A null percentage value counts as enabled,
     * through the elvis default.
     */
    val isV2InterceptionAvailable: Boolean
        get() = CoreUtils.getFeatureState("BELMETOR") == FeatureStatus.ENABLED &&
                v2InterceptionPercentageFeature.value?.isEnabled ?: true

    /**
     * The feature flag is the constant true, so body logging depends only on the stored backend
     * value.
     */
    val isNetworkLogBodyEnabled: Boolean
        get() = isNetworkLogBodyFeatureAvailable && isNetworkLogBodyEnabledByBE.value

    val v2MaxBodySizeBytesValue: Long
        get() = v2MaxBodySizeBytes.value

    val v2OkHttpInterceptorBEState2: Int
        get() = v2OkHttpInterceptorBEState.value

    val v2UrlConnectionInterceptorBEState2: Int
        get() = v2UrlConnectionInterceptorBEState.value

    // True when the feature is enabled but V2 interception does not cover this interceptor state.
    fun shouldSkipInterception(mode: Int): Boolean =
        CoreUtils.getFeatureState("BELMETOR") == FeatureStatus.ENABLED &&
                (!isV2InterceptionAvailable || !BitFlags.areEnabled(mode, 1))

    /**
     * This is not the negation of shouldSkipInterception. When the core feature state is not
     * ENABLED, both return false. With the default state 7, the mask-1 check passes.
     */
    fun isInterceptorEnabledFor(mode: Int): Boolean =
        isV2InterceptionAvailable &&
                BitFlags.areEnabled(mode, 1)

    /**
     * Only the V2 preferences are cleared. The W3C, automasking, body-size and log_body
     * preferences keep their stored values.
     */
    fun invalidateAll() {
        v2ManualSanitizationAvailable.clear()
        v2InstabugSanitizationQueryParams.clear()
        v2InterceptionPercentageFeature.clear()
        v2OkHttpInterceptorBEState.clear()
        v2UrlConnectionInterceptorBEState.clear()
        v2GrpcInterceptorBEState.clear()
        v2GqlFeatureAvailable.clear()
    }
}
