/*
 * Routes one features JSON object to a single target, chosen by which secondary constructor built
 * the instance; the private mode field drives both applyJson and reset. The flags branch copies
 * one boolean into a FeatureFlags. The handler branch calls each supplier and forwards the same
 * object to whatever JsonConfigurable it yields, so one failing handler does not stop the rest.
 * The network branch walks network_config and its nested an_network_v2, sanitization and
 * sdk_automasking objects into NetworkFeatures fields. There, a missing object clears or
 * invalidates its fields, while a missing key inside a present object takes a fixed default.
 */
package app.features

import android.support.v4.media.session.b_2
import app.error2.CoreUtils
import app.flags.JsonConfigurable
import app.network4.ClientConfig
import app.network4.NetworkFeatures
import app.network4.SanitizationKeySets
import app.percentage.PercentageFeatureValue
import app.rollout.applyPercentage
import callback.Supplier
import com.bumptech.glide.c_2
import org.json.JSONArray
import org.json.JSONObject

/**
 * Applies a features-response [JSONObject] in one of three modes: the manual user steps flag,
 * fan-out to other [JsonConfigurable] handlers, or the network configuration.
 */
class FeaturesResponseHandler private constructor(
    /** Only the constructor matching [mode] sets this target; others stay null. */
    private val configurationProvider: AudioPlayerAction? = null,
    /** Providers of the handlers that receive the response. */
    private val configurationHandlerProviders: List<Supplier> = emptyList(),
    /** Network configuration that receives the parsed values. */
    private val configurationProviderNetwork: ClientConfig? = null,
    /** Operating modes selecting feature-flags, handler fan-out, or network parsing. */
    private val mode: Int,
) : JsonConfigurable {


    /**
     * Feature-flags mode: applyJson casts the target to FeatureFlags, so passing any other
     * AudioPlayerAction makes that cast throw ClassCastException.
     */
    constructor(target: AudioPlayerAction) :
        this(configurationProvider = target, mode = MODE_FEATURE_FLAGS)

    /**
     * Passes the response to the handler each provider returns. A handler that fails is logged
     * and then reset.
     */
    constructor(configurationHandlerProviders: List<Supplier>) :
        this(configurationHandlerProviders = configurationHandlerProviders, mode = MODE_RESPONSE_HANDLERS)

    /**
     * Network mode: applyJson and reset both cast the target to NetworkFeatures, so at runtime it
     * must be one.
     */
    constructor(target: ClientConfig) :
        this(configurationProviderNetwork = target, mode = MODE_NETWORK)

    override fun applyJson(featuresResponse: JSONObject) {
        when (mode) {
            MODE_FEATURE_FLAGS -> {
                val target = configurationProvider as FeatureFlags
                // An absent manual_screenshot key writes false instead of keeping the old value,
                // and the write goes through the preference delegate.
                target.enabled =
                    featuresResponse.optBoolean(
                        KEY_MANUAL_SCREENSHOT,
                        false,
                    )
            }

            MODE_RESPONSE_HANDLERS -> {
                for (handler in configurationHandlerProviders) {
                    // Declared outside runCatching so the failure path can still reach the
                    // handler; it stays null when invoke itself throws, which turns the later
                    // reset into a no-op.
                    var failedHandler: Any? = null
                    // runCatching catches any Throwable from invoke, the cast or applyJson, so a
                    // failing handler is logged and the loop moves on to the next supplier.
                    val result = runCatching {
                        failedHandler = handler.invoke()
                        (failedHandler as JsonConfigurable?)?.applyJson(featuresResponse)
                    }
                    result.exceptionOrNull()?.let { error ->
                        val message = CoreUtils.buildErrorMessage(null, error)
                        c_2.g(message, 0, error)
                        b_2.t("BELMETOR-Core", message, error)
                    }
                    if (result.exceptionOrNull() != null) {
                        // Reset runs only after a failure and only on the handler that was
                        // obtained; runCatching discards any error that reset itself throws.
                        runCatching { (failedHandler as JsonConfigurable?)?.reset() }
                    }
                }
            }

            else -> {
                // Any mode other than 0 or 1 lands in this branch, so the cast requires the
                // network constructor.
                val target = configurationProviderNetwork as NetworkFeatures
                val networkConfig =
                    featuresResponse.optJSONObject(KEY_NETWORK_CONFIG)
                if (networkConfig != null) {
                    val v2Config =
                        networkConfig.optJSONObject(
                            KEY_AN_NETWORK_V2,
                        )
                    if (v2Config != null) {
                        // A missing enabled key defaults to 1.0 here, while the trace-id and
                        // masking percentages below default to 0.0.
                        val v2Enabled =
                            v2Config.optDouble(KEY_ENABLED, 1.0)
                        // When the stored value is null a fresh value is created before the
                        // percentage is applied.
                        target.v2Enabled.v =
                            (target.v2Enabled.v ?: PercentageFeatureValue()).also { applyPercentage(it, v2Enabled) }
                        // Each interceptor state is a three-bit mask from parseBodyFlags; for
                        // example, an absent okhttp object gives 7 and {"enabled":false} gives 6.
                        target.v2OkHttpInterceptorBEState.v =
                            parseBodyFlags(
                                KEY_OKHTTP,
                                v2Config,
                            )
                        target.v2UrlConnectionInterceptorBEState.v =
                            parseBodyFlags(
                                KEY_URLCONNECTION,
                                v2Config,
                            )
                        target.v2GrpcInterceptorBEState.v =
                            parseBodyFlags(
                                KEY_GRPC,
                                v2Config,
                            )
                        target.v2GqlFeatureAvailable.v =
                            v2Config.optBoolean(
                                KEY_GQL_ENABLED,
                                false,
                            )
                        val sanitization =
                            v2Config.optJSONObject(
                                KEY_SANITIZATION,
                            )
                        if (sanitization != null) {
                            // man_enabled defaults to true when the sanitization object exists but
                            // lacks the key.
                            target.v2ManualSanitizationAvailable.v =
                                sanitization.optBoolean(
                                    KEY_MAN_ENABLED,
                                    true,
                                )
                            // Starts from the default set; a present ibg_query_keys array replaces
                            // it entirely instead of adding to it, so an empty array yields an
                            // empty set.
                            var v2QueryParams: Set<String> =
                                SanitizationKeySets.DEFAULT_V2_QUERY_PARAMS
                            val ibgQueryKeys =
                                sanitization.optJSONArray(
                                    KEY_IBG_QUERY_KEYS,
                                )
                            if (ibgQueryKeys != null) {
                                v2QueryParams =
                                    hashSetOf<String>().apply {
                                        // Duplicate keys in the array collapse into one entry of
                                        // the hash set.
                                        for (i in 0 until ibgQueryKeys.length()) {
                                            add(
                                                ibgQueryKeys.getString(
                                                    i,
                                                ),
                                            )
                                        }
                                    }
                            }
                            target.v2InstabugSanitizationQueryParams.v =
                                v2QueryParams
                        } else {
                            // Without a sanitization object, both sanitization fields are cleared
                            // rather than left at earlier values.
                            target.v2ManualSanitizationAvailable.clear()
                            target.v2InstabugSanitizationQueryParams.clear()
                        }
                    } else {
                        // Without an_network_v2 only invalidateAll runs, and parsing still goes on
                        // with the w3c, log-body and masking keys below.
                        target.invalidateAll()
                    }
                    // The trace-id percentage is applied in place to the stored
                    // PercentageFeatureValue when one exists; otherwise a new one is created.
                    val traceIdPercentage =
                        networkConfig.optDouble(
                            KEY_W3C_EXTERNAL_TRACE_ID_ENABLED,
                            0.0,
                        )
                    target.w3cExternalTraceIdAvailable.v =
                        (target.w3cExternalTraceIdAvailable.v ?: PercentageFeatureValue()).also { applyPercentage(it, traceIdPercentage) }
                    target.generatedW3cAttachingAvailable.v =
                        networkConfig.optBoolean(
                            KEY_W3C_GENERATED_HEADER,
                            false,
                        )
                    target.capturedW3cAttachingAvailable.v =
                        networkConfig.optBoolean(
                            KEY_W3C_CAUGHT_HEADER,
                            false,
                        )
                    // Body logging defaults to true when log_body is absent, unlike the two w3c
                    // header flags above, which default to false.
                    target.isNetworkLogBodyEnabledByBE.v =
                        networkConfig.optBoolean(
                            KEY_LOG_BODY,
                            true,
                        )
                    val autoMasking =
                        networkConfig.optJSONObject(
                            KEY_SDK_AUTOMASKING,
                        )
                    if (autoMasking != null) {
                        val percentage =
                            autoMasking.optDouble(
                                KEY_ENABLED,
                                0.0,
                            )
                        val masking = target.autoMaskingEnabled
                        // Unlike the trace-id value, masking gets a new PercentageFeatureValue
                        // restored from the stored one's snapshot; applyPercentage works on this
                        // new object, which is then assigned.
                        val existing = PercentageFeatureValue().apply {
                            masking.v?.let { restore(it.snapshot()) }
                        }
                        applyPercentage(existing, percentage)
                        masking.v = existing
                        // Absent header_additions or query_additions arrays store an empty set,
                        // whereas a missing sdk_automasking object clears these fields instead.
                        target.autoMaskingV2ExcludedHeaders.v =
                            autoMasking.optJSONArray(
                                KEY_HEADER_ADDITIONS,
                            )
                                ?.toStringSet()
                                ?: emptySet()
                        target.autoMaskingV2ExcludedQueryParams.v =
                            autoMasking.optJSONArray(
                                KEY_QUERY_ADDITIONS,
                            )
                                ?.toStringSet()
                                ?: emptySet()
                    } else {
                        target.autoMaskingEnabled.clear()
                        target.autoMaskingV2ExcludedQueryParams.clear()
                        target.autoMaskingV2ExcludedHeaders.clear()
                    }
                } else {
                    // A missing network_config resets every network field through reset(), yet
                    // v2MaxBodySizeBytes below is still written.
                    reset()
                }
                // Read from the top level of the response, outside network_config, on every
                // network-mode call, and defaults to 10240 when absent.
                target.v2MaxBodySizeBytes.v =
                    featuresResponse.optLong(KEY_NETWORK_LOG_CHAR_LIMIT, 10240L)
            }
        }
    }

    private fun stubOne() {}
    private fun stubTwo() {}

    /**
     * Does nothing in the flags and handler modes; in network mode it calls invalidateAll and
     * clears seven fields but leaves v2MaxBodySizeBytes as it is.
     */
    override fun reset() {
        when (mode) {
            MODE_FEATURE_FLAGS, MODE_RESPONSE_HANDLERS -> {
            }

            else -> {
                val target = configurationProviderNetwork as NetworkFeatures
                target.invalidateAll()
                target.w3cExternalTraceIdAvailable.clear()
                target.generatedW3cAttachingAvailable.clear()
                target.capturedW3cAttachingAvailable.clear()
                target.isNetworkLogBodyEnabledByBE.clear()
                target.autoMaskingEnabled.clear()
                target.autoMaskingV2ExcludedQueryParams.clear()
                target.autoMaskingV2ExcludedHeaders.clear()
            }
        }
    }

    companion object {
        /**
         * Only the secondary constructors set these values, and any mode other than 0 or 1 selects
         * the network branch in both applyJson and reset.
         */
        private const val MODE_FEATURE_FLAGS = 0
        private const val MODE_RESPONSE_HANDLERS = 1
        private const val MODE_NETWORK = 2

        private const val KEY_MANUAL_SCREENSHOT = "manual_screenshot"
        private const val KEY_NETWORK_CONFIG = "network_config"
        private const val KEY_AN_NETWORK_V2 = "an_network_v2"
        /**
         * The same enabled key is read at three levels: an_network_v2, each interceptor object,
         * and sdk_automasking.
         */
        private const val KEY_ENABLED = "enabled"
        private const val KEY_OKHTTP = "okhttp"
        private const val KEY_URLCONNECTION = "urlconnection"
        private const val KEY_GRPC = "grpc"
        private const val KEY_GQL_ENABLED = "gql_enabled"
        private const val KEY_SANITIZATION = "sanitization"
        private const val KEY_MAN_ENABLED = "man_enabled"
        private const val KEY_IBG_QUERY_KEYS = "ibg_query_keys"
        private const val KEY_W3C_EXTERNAL_TRACE_ID_ENABLED = "w3c_external_trace_id_enabled"
        private const val KEY_W3C_GENERATED_HEADER = "w3c_generated_header"
        private const val KEY_W3C_CAUGHT_HEADER = "w3c_caught_header"
        private const val KEY_LOG_BODY = "log_body"
        private const val KEY_SDK_AUTOMASKING = "sdk_automasking"
        private const val KEY_HEADER_ADDITIONS = "header_additions"
        private const val KEY_QUERY_ADDITIONS = "query_additions"
        private const val KEY_NETWORK_LOG_CHAR_LIMIT = "network_log_char_limit"

        /**
         * Packs the "enabled", "req_body_cl" and "res_body_cl" flags of [key] into bits 1, 2 and 4.
         * All bits are set when [key] is absent.
         */
        @JvmStatic
        fun parseBodyFlags(key: String, json: JSONObject): Int {
            // An absent object means every flag is on, so the result is 1 | 2 | 4 = 7.
            val config = json.optJSONObject(key) ?: return 7
            // Each flag defaults to true; for example, {"enabled":true,"req_body_cl":false} sets
            // 1, skips 2, then returns 1 | 4 = 5.
            var flags = if (config.optBoolean(KEY_ENABLED, true)) 1 else 0
            if (config.optBoolean("req_body_cl", true)) {
                flags = flags or 2
            }
            if (config.optBoolean("res_body_cl", true)) {
                return flags or 4
            }
            return flags
        }

        /** Collects the array's items as strings; null items become empty strings. */
        @JvmStatic
        fun JSONArray.toStringSet(): HashSet<String> {
            // Each item is converted with toString, duplicates collapse, and array order is lost;
            // for example, [1,"a","a"] gives {"1","a"}.
            val set = HashSet<String>()
            for (i in 0 until length()) {
                set.add(get(i)?.toString() ?: "")
            }
            return set
        }
    }
}
