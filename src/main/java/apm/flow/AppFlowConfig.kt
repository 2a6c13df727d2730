/*
 * Exposes app-flow settings held in delegated properties, each built from a preference key and a
 * default value. requestLimit passes the stored request limit through limitApplier as a Long and
 * narrows the result back to Int. isFeatureEnabled needs both the APM-wide switch and the stored
 * flag.
 */
package apm.flow

import app.deeplink2.MultiDelegate
import app.prefs2.ApmConfig
import common.TypedDelegate as ValueHolder

internal class AppFlowConfig(
    private val apmConfigurationProvider: ApmConfig,
    private val limitApplier: MultiDelegate,
    preferencePropertyFactory: ValueHolder,
) : AppFlowConfigProvider {

    private val featureEnabled by preferencePropertyFactory.createPreferences(
        defaultValue = false,
        key = "key_app_flows_feature_enabled",
    )
    private val attributesEnabled by preferencePropertyFactory.createPreferences(
        defaultValue = true,
        key = "key_app_flow_attributes_enabled",
    )
    private val _requestLimit by preferencePropertyFactory.createPreferences(
        defaultValue = 200,
        key = "key_app_flows_request_limit",
    )
    private val _storeLimit by preferencePropertyFactory.createPreferences(
        defaultValue = 1000,
        key = "key_app_flows_store_limit",
    )
    private val attributesStoreLimit by preferencePropertyFactory.createPreferences(
        defaultValue = 5,
        key = "key_app_flow_attributes_store_limit",
    )
    private val idlingTimeThresholdMs by preferencePropertyFactory.createPreferences(
        defaultValue = 60_000,
        key = "key_app_flows_idling_time_threshold_ms",
    )

    val requestLimit: Int
        get() = limitApplier.applyLimit(_requestLimit.toLong()).toInt()

    fun isFeatureEnabled(): Boolean {
        // Both must be true, and the stored flag defaults to false, so the feature stays off until
        // that preference is set, even when the APM config is enabled.
        return apmConfigurationProvider.isEnabled && featureEnabled
    }
}
