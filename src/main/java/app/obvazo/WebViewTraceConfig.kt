/*
 * Decides whether WebView tracing is on by combining SDK state, a remote flag, an external WebView
 * configuration and values kept in preferences. Each stored setting is a delegated property built
 * from a key and a default, so it is read through createPreferences' delegate on each access.
 * isEnabled checks the SDK gates first and reads the external config and stored flag only once
 * they pass.
 */
package app.obvazo

import common.TypedDelegate as ValueHolder
import app.deeplink2.MultiDelegate
import app.prefs2.ApmConfig
import di.ExternalWebViewConfigurationsProvider

/**
 * Constant true, so it alone never turns tracing off.
 */
private const val ENABLED_BY_DEFAULT = true

/**
 * Defaults passed with each key to createPreferences; the feature flag's default of false is one
 * of the values that isEnabled requires to be true.
 */
private const val FEATURE_ENABLED_DEFAULT_VALUE = false
private const val REQUEST_MONITORING_LIMIT_DEFAULT_VALUE = 200
private const val STORE_LIMIT_DEFAULT_VALUE = 1000
private const val MAX_CALLBACK_THRESHOLD_DEFAULT_VALUE = 2000
private const val PARTIAL_FEATURE_ENABLED_DEFAULT_VALUE = false
private const val PARTIAL_VIEW_PERCENTAGE_DEFAULT_VALUE = 0.75f

/**
 * Preference keys for the stored settings; renaming one stops reads from finding values stored
 * under the old key.
 */
private const val KEY_WEB_VIEW_TRACE_FEATURE_ENABLED = "key_web_view_trace_feature_enabled"
private const val KEY_WEB_VIEW_TRACE_REQUEST_LIMIT    = "key_web_view_trace_request_limit"
private const val KEY_WEB_VIEW_TRACE_STORE_LIMIT      = "key_web_view_trace_store_limit"
private const val KEY_WEB_VIEW_TRACE_MAX_CALLBACK_THRESHOLD = "key_web_view_trace_max_callback_threshold"
private const val KEY_WEB_VIEW_TRACE_PARTIAL_FEATURE_ENABLED = "key_web_view_trace_partial_feature_enabled"
private const val KEY_WEB_VIEW_TRACE_PARTIAL_VIEW_PERCENTAGE = "key_web_view_trace_partial_view_percentage"

internal class WebViewTraceConfig(
    private val apmConfig: ApmConfig,
    private val limitApplier: MultiDelegate,
    preferencePropertyFactory: ValueHolder,
    private val externalWebViewConfigurationsProvider: ExternalWebViewConfigurationsProvider
) : AppConfigurations {

    /**
     * Stored feature flag, read only when isEnabled gets past the SDK and remote checks.
     */
    private val featureEnabled: Boolean by preferencePropertyFactory.createPreferences(
        FEATURE_ENABLED_DEFAULT_VALUE,
        KEY_WEB_VIEW_TRACE_FEATURE_ENABLED
    )

    private val _requestLimit: Int by preferencePropertyFactory.createPreferences(
        REQUEST_MONITORING_LIMIT_DEFAULT_VALUE,
        KEY_WEB_VIEW_TRACE_REQUEST_LIMIT
    )

    private val _storeLimit: Int by preferencePropertyFactory.createPreferences(
        STORE_LIMIT_DEFAULT_VALUE,
        KEY_WEB_VIEW_TRACE_STORE_LIMIT
    )

    private val maxCallbackThresholdMs: Int by preferencePropertyFactory.createPreferences(
        MAX_CALLBACK_THRESHOLD_DEFAULT_VALUE,
        KEY_WEB_VIEW_TRACE_MAX_CALLBACK_THRESHOLD
    )

    private val partialViewEnabled: Boolean by preferencePropertyFactory.createPreferences(
        PARTIAL_FEATURE_ENABLED_DEFAULT_VALUE,
        KEY_WEB_VIEW_TRACE_PARTIAL_FEATURE_ENABLED
    )

    private val partialViewPercentage: Float by preferencePropertyFactory.createPreferences(
        PARTIAL_VIEW_PERCENTAGE_DEFAULT_VALUE,
        KEY_WEB_VIEW_TRACE_PARTIAL_VIEW_PERCENTAGE
    )

    private val traceEnabledByDefault = ENABLED_BY_DEFAULT

    // Tracing needs the SDK, the remote flag, the external WebView config and the stored flag to allow it.
    override fun isEnabled(): Boolean {
        // && short-circuits: if the SDK is inactive or not ready, the remote config is never
        // queried and the result is false.
        return if (apmConfig.isActive() && apmConfig.isReady() &&
            apmConfig.remoteConfig.getBoolean("UI_LOADING_SDK_ENABLED")
        ) {
            val externalConfig = externalWebViewConfigurationsProvider.config
            // All four must be true; for example, an external config with isEnabled true but
            // enabledByDefault false gives false even when featureEnabled is stored as true.
            externalConfig.isEnabled && externalConfig.enabledByDefault && featureEnabled && traceEnabledByDefault
        } else false
    }
}
