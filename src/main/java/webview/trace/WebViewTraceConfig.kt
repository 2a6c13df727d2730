/*
 * Decides whether web view tracing runs by combining the APM settings, a remote feature flag, the
 * external web view configuration and a locally stored switch. Each private setting is a property
 * delegated to a preference store made by the factory from a default value and a key, so reads and
 * writes go through that store. Only featureEnabled feeds isEnabled here.
 */
package webview.trace

import app.apm.config.ApmConfig
import app.topics.DelegatingWrapper
import app.util3.ObfuscatedDelegateHolder
import di.ExternalWebViewConfigurations
import di.ExternalWebViewConfigurationsProvider

internal class WebViewTraceConfig(
    private val apmConfig: ApmConfig,
    private val limitApplier: DelegatingWrapper,
    preferencePropertyFactory: ObfuscatedDelegateHolder,
    private val externalWebViewConfigurationsProvider: ExternalWebViewConfigurationsProvider
) : WebViewTraceConfigProvider {

    /**
     * Preference-backed switch that defaults to false, so tracing stays off until it is set to
     * true.
     */
    private var featureEnabled: Boolean by preferencePropertyFactory.createPreferenceStore(false, "key_web_view_trace_feature_enabled")
    private var _requestLimit: Int by preferencePropertyFactory.createPreferenceStore(200, "key_web_view_trace_request_limit")
    private var _storeLimit: Int by preferencePropertyFactory.createPreferenceStore(1000, "key_web_view_trace_store_limit")
    private var maxCallbackThresholdMs: Int by preferencePropertyFactory.createPreferenceStore(2000, "key_web_view_trace_max_callback_threshold")
    private var partialViewEnabled: Boolean by preferencePropertyFactory.createPreferenceStore(
        false,
        "key_web_view_trace_partial_feature_enabled"
    )
    /**
     * Defaults to 0.75 and is stored under the key held in the companion object.
     */
    private var partialViewPercentage: Float by preferencePropertyFactory.createPreferenceStore(
        0.75f,
        KEY_WEB_VIEW_TRACE_PARTIAL_PERCENTAGE
    )

    private val initialized = true

    /**
     * Every condition must be true. Because && short-circuits, a false APM check means the
     * external configurations are never read.
     */
    override fun isEnabled() = with(apmConfig) { isApmEnabled() && isUiTracesEnabled() && featureFlags.getFlag("UI_LOADING_SDK_ENABLED") as Boolean } &&
        (externalWebViewConfigurationsProvider.configurations as ExternalWebViewConfigurations).let { it.isEnabled && it.isSupported } &&
        featureEnabled && initialized

    private companion object {
        /**
         * Preference key for the partial view percentage.
         */
        const val KEY_WEB_VIEW_TRACE_PARTIAL_PERCENTAGE = "key_web_view_trace_partial_view_percentage"
    }
}
