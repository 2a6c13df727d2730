/*
 * Wraps a JSONObject that is either loaded through fromJson or built by the no-argument
 * constructor, and returns it through toJsonValue. With type 0 the stored object is turned into an
 * SRAnalytics; with any other type the JSONObject itself is returned. SessionDataManager uses type
 * 0 to read stored session analytics back.
 */
package app.logging2

import app.json.codec.JsonSerializable
import org.json.JSONException
import org.json.JSONObject

// Type 0 rebuilds SRAnalytics from the stored JSON; any other type hands back the JSON options as they are.
internal class SessionJsonAdapter(private val type: Int) : JsonSerializable {

    /**
     * Null until fromJson or the no-argument constructor sets it; while null, toJsonValue returns
     * null for every type.
     */
    private var jsonObject: JSONObject? = null

    /**
     * Uses type 1, so toJsonValue returns this options object as it is rather than decoding it.
     */
    constructor() : this(1) {
        jsonObject = JSONObject()
        put(optionKey = "autoplay", value = 0)
        put(optionKey = "mute", value = 0)
        put(optionKey = "controls", value = 0)
        put(optionKey = "enablejsapi", value = 1)
        put(optionKey = "fs", value = 0)
        putOrigin(value = "https://www.youtube.com")
        put(optionKey = "rel", value = 0)
        put(optionKey = "iv_load_policy", value = 3)
        put(optionKey = "cc_load_policy", value = 0)
    }

    internal fun put(value: Int, optionKey: String?) {
        try {
            // Requires jsonObject to be set; otherwise !! throws NullPointerException, which the
            // JSONException handler does not catch.
            jsonObject!!.put(optionKey, value)
        } catch (e: JSONException) {
            throw RuntimeException("Illegal JSON value " + optionKey + ": " + value)
        }
    }

    internal fun putOrigin(value: String) {
        try {
            jsonObject!!.put("origin", value)
        } catch (e: JSONException) {
            throw RuntimeException("Illegal JSON value origin: $value")
        }
    }

    override fun toJsonValue(): Any? = when (type) {
        0 -> jsonObject?.let { json ->
            runCatching {
                // Without session_id, analytics stays null, every later assignment is skipped and
                // the result is null, e.g. {"ibg_logs_count":5} gives null.
                val analytics = json.takeIf { it.has("session_id") }
                    ?.optString("session_id")
                    ?.let { SRAnalytics(it) }
                // Each key is copied only when present, so missing keys keep the SRAnalytics
                // defaults; {"session_id":"a","sampling_drops":3} yields samplingDrops 3 and every
                // other count 0.
                json.takeIf { it.has("ibg_logs_count") }?.optLong("ibg_logs_count")
                    ?.let { analytics?.ibgLogsCount = it }
                json.takeIf { it.has("network_logs_count") }?.optLong("network_logs_count")
                    ?.let { analytics?.networkLogsCount = it }
                json.takeIf { it.has("user_steps_count") }?.optLong("user_steps_count")
                    ?.let { analytics?.userStepsCount = it }
                json.takeIf { it.has("screenshots_metadata_count") }?.optLong("screenshots_metadata_count")
                    ?.let { analytics?.screenshotsMetadataCount = it }
                json.takeIf { it.has("screenshots_count") }?.optLong("screenshots_count")
                    ?.let { analytics?.screenshotsCount = it }
                json.takeIf { it.has("sampling_drops") }?.optLong("sampling_drops")
                    ?.let { analytics?.samplingDrops = it }
                json.takeIf { it.has("session_storage_violation_drops") }?.optLong("session_storage_violation_drops")
                    ?.let { analytics?.sessionStorageViolationDrops = it }
                json.takeIf { it.has("screenshots_storage_violation_drops") }
                    ?.optLong("screenshots_storage_violation_drops")
                    ?.let { analytics?.screenshotsStorageViolationDrops = it }
                json.takeIf { it.has("aggregate_storage_violation") }?.optBoolean("aggregate_storage_violation")
                    ?.let { analytics?.aggregateStorageViolation = it }
                // No has check is needed because optJSONArray returns null for a missing or
                // non-array value; entries are added to the existing set, so duplicates collapse.
                json.optJSONArray("errors")
                    ?.let { array ->
                        buildSet { for (i in 0 until array.length()) add(array.getString(i)) }.toMutableSet()
                    }
                    ?.let { analytics?.errors?.addAll(it) }
                json.takeIf { it.has("sdk_sampled") }?.optBoolean("sdk_sampled")
                    ?.let { analytics?.isSDKSampled = it }
                // Left null when absent, mirroring toJson, which omits these keys when they are
                // null.
                json.takeIf { it.has("screenshot_quality") }?.optInt("screenshot_quality")
                    ?.let { analytics?.screenshotQuality = it }
                json.takeIf { it.has("capturing_mode") }?.optInt("capturing_mode")
                    ?.let { analytics?.capturingMode = it }
                // Any exception inside runCatching yields null, never a partly filled object.
                analytics
            }.getOrNull()
        }
        else -> jsonObject
    }

    override fun fromJson(json: JSONObject) {
        // Replaces any object set earlier, including the options built by the no-argument
        // constructor.
        jsonObject = json
    }
}
