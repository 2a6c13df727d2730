/*
 * Applies a JSON feature configuration to one of three config holders, picked by the constructor
 * used to build the parser. parse branches on the holder's runtime type and hands the JSON to a
 * matching method that reads its own nested object ("composables", "traces", or "webviews" inside
 * "ui"). That method writes the enabled flag and, only when it is true, the remaining settings
 * with fixed fallback defaults. A missing section or a false flag ends in reset on the same
 * holder, and exceptions thrown while parsing are caught and sent to two reporting calls instead
 * of propagating.
 */
package app.config

import android.support.v4.media.session.b_2
import apm.flow.ConfigurationProvider
import app.error2.buildErrorMessage
import app.features3.apmLogger
import app.obvazo.WebViewTraceConfig
import com.bumptech.glide.c_2
import org.json.JSONObject

/**
 * The private constructor keeps the holder typed as Any, and the three public constructors only
 * accept the three supported types, so the casts in the parse methods succeed when reached through
 * parse; calling a parse method directly with the wrong holder throws ClassCastException.
 */
class FeatureConfigParser private constructor(
  private val featureConfig: Any
) {
    constructor(composeConfigurationProvider: ComposeTraceConfig) : this(composeConfigurationProvider as Any)

    constructor(configurationProvider: WebViewTraceConfig) : this(configurationProvider as Any)

    constructor(configurationProvider: ConfigurationProvider) : this(configurationProvider as Any)

    fun parse(jsonObject: JSONObject) {
        when (featureConfig) {
            is ComposeTraceConfig -> {
                // runCatching wraps both the parse call and reset, so failures from JSONObject
                // access or from the holder's setters are caught here as well.
                runCatching {
                    // has is true for any value under the key, so a non-object such as
                    // "composables": 5 passes this check, optJSONObject then returns null, and
                    // nothing is set or reset.
                    if (jsonObject.has("composables")) {
                        parseComposables(jsonObject)
                    } else {
                        apmLogger.i("Can't parse compose spans configurations, object is null.")
                        reset()
                    }
                }.onFailure {
                    // The same message and throwable go to both reporting calls; no null check
                    // applies to the first argument of buildErrorMessage.
                    val errorMessage = buildErrorMessage(null, it)
                    c_2.g(errorMessage, 0, it)
                    b_2.t("BELMETOR-Core", errorMessage, it)
                }
            }
            is ConfigurationProvider -> {
                runCatching {
                    if (jsonObject.has("traces")) {
                        parseTraces(jsonObject)
                    } else {
                        apmLogger.i("Can't parse app flow configurations, object is null.")
                        reset()
                    }
                }.onFailure {
                    val errorMessage = buildErrorMessage(null, it)
                    c_2.g(errorMessage, 0, it)
                    b_2.t("BELMETOR-Core", errorMessage, it)
                }
            }
            is WebViewTraceConfig -> {
                // optJSONObject returns null when either "ui" or "webviews" is absent or is not an
                // object, and both cases take the reset branch; unlike the other two branches,
                // that reset runs outside runCatching.
                val webViewsConfigs = jsonObject.optJSONObject("ui")?.optJSONObject("webviews")

                if (webViewsConfigs != null) {
                    runCatching {
                        parseWebViews(webViewsConfigs)
                    }.onFailure {
                        val errorMessage = buildErrorMessage(null, it)
                        c_2.g(errorMessage, 0, it)
                        b_2.t("BELMETOR-Core", errorMessage, it)
                    }
                } else {
                    apmLogger.i("Can't parse WebViews configurations, object is null.")
                    reset()
                }
            }
            else -> {}
        }
    }

    /**
     * A traces object without "enabled" counts as disabled. When enabled, absent keys fall back to
     * true for attributes, 200 per request, 1000 stored, 5 stored attributes and 60000 ms idling
     * threshold.
     */
    fun parseTraces(jsonObject: JSONObject) {
        val config = (featureConfig as ConfigurationProvider)

        jsonObject.optJSONObject("traces")?.let { tracesObject ->
            val isEnabled = tracesObject.optBoolean("enabled", false)
            // The flag is written before the branch, so on the disabled path reset runs after
            // false has already been stored.
            config.setFeatureEnabled(isEnabled)
            if (isEnabled) {
                val isAttributesEnabled =
                    tracesObject.optBoolean("attributes_enabled", true)
                config.setAttributesEnabled(isAttributesEnabled)

                val requestLimit = tracesObject.optInt("limit_per_request", 200)
                config.setRequestLimit(requestLimit)

                val storeLimit = tracesObject.optInt("store_limit", 1000)
                config.setStoreLimit(storeLimit)

                val attributesStoreLimit =
                    tracesObject.optInt("store_attributes_limit", 5)
                config.setAttributesStoreLimit(attributesStoreLimit)

                val idlingTimeThreshold =
                    tracesObject.optInt("idling_time_threshold_ms", 60000)
                config.setIdlingTimeThresholdMs(idlingTimeThreshold)
            } else {
                reset()
            }
        }
    }

    /**
     * For example {"composables":{"enabled":true,"store_limit":500}} stores layout enabled true,
     * screen loading false, request limit 200 and store limit 500.
     */
    fun parseComposables(jsonObject: JSONObject) {
        val config = (featureConfig as ComposeTraceConfig)
        jsonObject.optJSONObject("composables")?.let { composablesObject ->
            val isEnabled = composablesObject.optBoolean("enabled", false)
            config.setIsComposeTraceEnabled(isEnabled)
            if (isEnabled) {
                val isCustomLayoutBeEnabled =
                    composablesObject.optBoolean("custom_ibg_compose_layout_enabled", true)
                config.setIsComposeLayoutBeEnabled(isCustomLayoutBeEnabled)

                val isScreenLoadingSegmentationBeEnabled =
                    composablesObject.optBoolean("screen_loading_enabled", false)
                config.setIsScreenLoadingSegmentationBeEnabled(
                    isScreenLoadingSegmentationBeEnabled
                )

                val requestLimit = composablesObject.optInt("limit_per_request", 200)
                config.setRequestLimit(requestLimit)

                val storeLimit = composablesObject.optInt("store_limit", 1000)
                config.setStoreLimit(storeLimit)
            } else {
                // Clears all five compose preferences, including the flag set just above.
                reset()
            }
        }
    }

    /**
     * Receives the inner webviews object, not the root JSON passed to parse.
     */
    fun parseWebViews(jsonObject: JSONObject) {
        val config = (featureConfig as WebViewTraceConfig)
        val isEnabled = jsonObject.optBoolean("enabled", false)
        config.setFeatureEnabled(isEnabled)

        if (isEnabled) {
            val requestLimit = jsonObject.optInt("limit_per_request", 200)
            config.setRequestLimit(requestLimit)

            val storeLimit = jsonObject.optInt("store_limit", 1000)
            config.setStoreLimit(storeLimit)

            // Max Callback Thresholds
            val maxCallbackThresholdMs = jsonObject.optInt("max_callback_threshold_ms", 2000)
            config.setMaxCallbackThresholdMs(maxCallbackThresholdMs)

            val isPartialFeatureEnabled = jsonObject.optBoolean("partial_enabled", false)
            config.setPartialFeatureEnabled(isPartialFeatureEnabled)

            // Read as a double with a 0.75 fallback and narrowed to Float before it is stored.
            val partialViewPercentage = jsonObject.optDouble("partial_percentage", 0.75).toFloat()
            config.setPartialViewPercentage(partialViewPercentage)
        } else {
            reset()
        }
    }

    /**
     * Sends reset to whichever of the three holder types this parser wraps.
     */
    fun reset() {
        when (val config = featureConfig) {
            is WebViewTraceConfig -> config.reset()
            is ComposeTraceConfig -> config.reset()
            is ConfigurationProvider -> config.reset()
        }
    }
}
