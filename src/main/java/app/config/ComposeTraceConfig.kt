/*
 * Holds the compose-tracing flags and limits, each backed by a persisted preference property built
 * by one of the two injected factories, with setters that write straight through to those
 * properties. isComposeTraceEnabled combines the APM master switch, the stored feature flag, an
 * in-memory flag and the layout flag, and all four must be true. FeatureConfigParser fills the
 * values from remote JSON through the setters and calls reset when the section is missing or
 * disabled, which calls clear on every stored preference.
 */
package app.config

import app.deeplink2.MultiDelegate
import app.dispatch2.DispatchHolder
import common.TypedDelegate as ValueHolder
import app.prefs2.FeatureConfigBase

/**
 * The feature flag, the screen-loading flag and both limits come from preferencePropertyFactory;
 * only the custom layout flag comes from readOncePreferencePropertyFactory.
 */
class ComposeTraceConfig(
    private val apmConfig: FeatureConfigBase,
    private val limitApplier: MultiDelegate,
    preferencePropertyFactory: ValueHolder,
    readOncePreferencePropertyFactory: DispatchHolder,
) {
    /**
     * Defaults to false, so compose tracing stays off until a configuration explicitly turns it
     * on.
     */
    private val featureEnabledPreference = preferencePropertyFactory.createPreferences(
        false,
        KEY_COMPOSE_TRACE_ENABLED_PREF
    )
    private var featureEnabled by featureEnabledPreference

    /**
     * Unlike the other flags this one defaults to true, so it blocks tracing only after something
     * stores false.
     */
    private val composeCustomLayoutBEEnabledPreference = readOncePreferencePropertyFactory.createPreferences(
        true,
        KEY_COMPOSE_LAYOUT_BE_ENABLED
    )
    private var composeCustomLayoutBEEnabled by composeCustomLayoutBEEnabledPreference

    private val screenLoadingSegmentationBeEnabledPreference = preferencePropertyFactory.createPreferences(
        false,
        KEY_COMPOSE_SCREEN_LOADING_SEGMENTATION_PREF
    )
    private var screenLoadingSegmentationBeEnabled by screenLoadingSegmentationBeEnabledPreference

    /**
     * The default of 200 matches the fallback FeatureConfigParser uses for limit_per_request.
     */
    private val requestLimitPreference = preferencePropertyFactory.createPreferences(
        200,
        KEY_COMPOSE_TRACE_REQUEST_LIMIT
    )
    private var _requestLimit by requestLimitPreference

    /**
     * The default of 1000 matches the fallback FeatureConfigParser uses for store_limit.
     */
    private val storeLimitPreference = preferencePropertyFactory.createPreferences(
        1000,
        KEY_COMPOSE_TRACE_STORE_LIMIT
    )
    private var _storeLimit by storeLimitPreference

    /**
     * Held only in memory: no preference backs it, no setter changes it, and reset does not touch
     * it.
     */
    private var enabled = true

    /**
     * Short-circuits left to right, so the APM switch is read first; with the feature flag true
     * but the layout flag false the result is still false. The screen-loading flag and the limits
     * play no part here.
     */
    fun isComposeTraceEnabled() = apmConfig.isApmEnabled() &&
            featureEnabled &&
            enabled &&
            composeCustomLayoutBEEnabled

    /**
     * Each setter assigns through its delegated property, so the value goes to the backing
     * preference rather than to a local field.
     */
    fun setIsScreenLoadingSegmentationBeEnabled(isEnabled: Boolean) {
        screenLoadingSegmentationBeEnabled = isEnabled
    }

    fun setIsComposeTraceEnabled(isEnabled: Boolean) {
        featureEnabled = isEnabled
    }

    fun setIsComposeLayoutBeEnabled(isEnabled: Boolean) {
        composeCustomLayoutBEEnabled = isEnabled
    }

    fun setRequestLimit(value: Int) {
        _requestLimit = value
    }

    fun setStoreLimit(value: Int) {
        _storeLimit = value
    }

    /**
     * Clears all five preference properties, including the read-once layout flag, but leaves the
     * in-memory enabled flag as it is.
     */
    fun reset() {
        featureEnabledPreference.clear()
        composeCustomLayoutBEEnabledPreference.clear()
        requestLimitPreference.clear()
        storeLimitPreference.clear()
        screenLoadingSegmentationBeEnabledPreference.clear()
    }

    companion object {
        private const val KEY_COMPOSE_TRACE_ENABLED_PREF = "key_compose_trace_feature_enabled"
        private const val KEY_COMPOSE_TRACE_REQUEST_LIMIT = "key_compose_trace_request_limit"
        private const val KEY_COMPOSE_TRACE_STORE_LIMIT = "key_compose_trace_store_limit"
        private const val KEY_COMPOSE_SCREEN_LOADING_SEGMENTATION_PREF =
            "compose_screen_loading_segmentation_enabled"
        private const val KEY_COMPOSE_LAYOUT_BE_ENABLED = "key_compose_layout_be_enabled"
    }
}
