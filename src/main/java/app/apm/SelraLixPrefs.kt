package app.apm

import app.deeplink2.MultiDelegate
import common.TypedDelegate as ValueHolder
import app.prefs2.ApmConfig

/**
 * Each property is backed by a stored preference and falls back to its default when nothing is
 * stored.
 */
class SelraLixPrefs(
    apmConfig: ApmConfig,
    val limitApplier: MultiDelegate,
    preferencePropertyFactory: ValueHolder
) : ConfigProvider {
    /**
     * This value determines whether the Custom Span feature is enabled or not.
     */
    var featureEnabled: Boolean by preferencePropertyFactory.createPreferences(
        defValue = true, // the feature is enabled by default
        key = KEY_FEATURE_ENABLED
    )

    /**
     * Renaming any key in the companion loses previously stored values, since reads then fall back
     * to defaults.
     */
    var requestLimitPref: Int by preferencePropertyFactory.createPreferences(
        defValue = 100, // default request limit
        key = KEY_REQUEST_LIMIT
    )
    var storeLimitPref: Int by preferencePropertyFactory.createPreferences(
        defValue = 1000, // default store limit
        key = KEY_STORE_LIMIT
    )
    var nameLengthLimit: Int by preferencePropertyFactory.createPreferences(
        defValue = 150, // maximum length of span names
        key = KEY_NAME_LENGTH_LIMIT
    )

    private companion object {
        private const val KEY_FEATURE_ENABLED = "key_custom_spans_feature_enabled"
        private const val KEY_REQUEST_LIMIT = "key_custom_spans_request_limit"
        private const val KEY_STORE_LIMIT = "key_custom_spans_store_limit"
        private const val KEY_NAME_LENGTH_LIMIT = "key_custom_spans_name_length_limit"
    }
}
