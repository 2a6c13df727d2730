/*
 * Holds the session replay settings. Most are preference-backed properties overwritten by
 * parseNorlaVo from the "session_replay" JSON object. A few private runtime flags are switched by
 * applyModes and setters. The capability checks AND the runtime flags with the fixed srAllowed
 * flag and the stored availability values. Callers should parse the config before relying on the
 * stored values, since until then they hold whatever the delegates supply.
 */
package api

import org.json.JSONObject
import app.prefs.PreferenceUtils
import norlavo.ReplayDefaults

class NorlaVoConfig : CompositeSource {

    var enabled = true

    /**
     * Each delegated property reads and writes through the preference delegate built from its
     * ReplayDefaults pair, so its value comes from that store rather than from this instance.
     */
    var srAvailable: Boolean by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_ENABLED
    )
    /**
     * The Allowed flags are constant true, so each availability check reduces to its stored
     * Available value.
     */
    val srAllowed = true
    var networkLogsAvailable: Boolean by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_NETWORK
    )
    val networkLogsAllowed = true
    var networkLogLimit: Int by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_NETWORK_LIMIT
    )

    var ibgLogsAvailable: Boolean by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_INSTABUG_LOG,
    )
    val ibgLogsAllowed = true
    var ibgLogsLimit: Int by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_INSTABUG_LOG_LIMIT,
    )

    var userStepsAvailable: Boolean by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_USER_STEPS,
    )
    val userStepsAllowed = true
    override var isReproScreenshotsAvailable: Boolean by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_SCREENSHOTS,
    )

    /**
     * Runtime screenshot switch, not stored. It is changed only by setScreenshotsEnabled and
     * applyModes.
     */
    private var screenshotsEnabled = true

    var maxSDKSize: Float by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.REPLAY_MAX_SDK_SIZE_MB,
    )

    /**
     * The mode flags start enabled and are rewritten together by applyModes.
     */
    private var highModeEnabled = true
    private var lowModeEnabled = true
    private var sessionRecording = true
    var maxLogs: Int by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.REPLAY_MAX_LOGS,
    )

    var samplingRate: Int by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.REPLAY_SAMPLING_RATE,
    )
    var maxSessionSize: Float by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.REPLAY_MAX_SESSION_SIZE_MB,
    )
    var maxScreenshotsSizePerSession: Float by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.REPLAY_MAX_SCREENSHOTS_SESSION_SIZE_MB,
    )
    var isMonitoringAvailable: Boolean by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.REPLAY_MONITORING_AVAILABLE,
    )
    var internalSessionLinkPrefix: String by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_SESSION_LINK,
    )
    var isCallbackEnabled: Boolean by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.REPLAY_CALLBACK_ENABLED,
    )

    var screenshotsCompressionQuality: Float by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_SCREENSHOTS_COMPRESSION,
    )
    var screenshotsCompressionHigh: Float by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_SCREENSHOTS_COMPRESSION_HIGH,
    )

    var duplicatesHammingDistance: Int by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_DUPLICATES_HAMMING_DISTANCE,
    )
    var debouncingDuration: Int by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_DEBOUNCING_DURATION,
    )
    var scrollingTrigger: Boolean by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_SCROLLING_TRIGGER,
    )
    var isScreenshotFrequencyEnabled: Boolean by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_SCREENSHOT_FREQUENCY,
    )
    var isScreenshotInteractionEnabled: Boolean by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_SCREENSHOT_INTERACTION,
    )
    var isScreenshotsGrayScaleEnabled: Boolean by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_SCREENSHOTS_GRAY_SCALE,
    )
    var isScreenshotsDhashEnabled: Boolean by PreferenceUtils.createPreferenceFromPair(
        ReplayDefaults.SR_SCREENSHOTS_DHASH_ENABLED,
    )

    override fun getSessionRecording(): Boolean = sessionRecording
    override fun getScreenshotsEnabled(): Boolean = screenshotsEnabled
    override fun setSessionRecording(enabled: Boolean) {
        sessionRecording = enabled
    }

    /**
     * Screenshots need three things at once: the runtime switch, session replay availability, and
     * the stored screenshots flag. Any one false blocks capture.
     */
    override fun canCaptureScreenshots(): Boolean {
        return screenshotsEnabled && isSrAvailable() && isReproScreenshotsAvailable
    }

    override fun setScreenshotsEnabled(enabled: Boolean) {
        screenshotsEnabled = enabled
    }

    /**
     * Recording is active only when the runtime flag is set and session replay is available.
     */
    override fun isSessionRecordingActive(): Boolean = sessionRecording && isSrAvailable()

    /**
     * When "session_replay" is absent, nothing is written and null is returned. Otherwise every
     * setting below is overwritten, and missing keys fall back to the inline defaults shown, not
     * to the previous values. The nested object itself is returned.
     */
    fun parseNorlaVo(config: JSONObject): JSONObject? {
        val keys = config.optJSONObject("session_replay")
        if (keys != null) {
            // Unlike the other switches, this one defaults to false, so a present but empty
            // "session_replay" object disables session replay.
            srAvailable = keys.optBoolean("enabled", false)

            networkLogsAvailable = keys.optBoolean("network", true)
            userStepsAvailable = keys.optBoolean("user_steps", true)
            isReproScreenshotsAvailable = keys.optBoolean("screenshots", true)
            ibgLogsAvailable = keys.optBoolean("instabug_log", true)
            // JSON doubles are narrowed to Float before storing, for example 50.0 becomes 50.0f.
            maxSDKSize = keys.optDouble("max_sdk_mb", 50.0).toFloat()
            maxLogs = keys.optInt("max_logs", 500)
            samplingRate = keys.optInt("sampling_rate", 30)
            maxSessionSize = keys.optDouble("max_session_mb", 15.0).toFloat()
            maxScreenshotsSizePerSession =
                keys.optDouble("max_session_screenshots_mb", 2.0).toFloat()
            isMonitoringAvailable = keys.optBoolean("monitoring_metadata_enabled", true)
            // A missing "url" stores the literal "broken_link" as the link prefix.
            internalSessionLinkPrefix = keys.optString("url", "broken_link")
            isCallbackEnabled = keys.optBoolean("callback_enabled", true)

            screenshotsCompressionQuality =
                keys.optDouble("screenshots_compression", 0.25).toFloat()
            screenshotsCompressionHigh =
                keys.optDouble("screenshots_compression_high", 0.5).toFloat()
            duplicatesHammingDistance = keys.optInt("duplicates_hamming_distance", 2)
            debouncingDuration = keys.optInt("debouncing_duration", 500)
            scrollingTrigger = keys.optBoolean("scrolling_trigger", false)
            isScreenshotFrequencyEnabled = keys.optBoolean("screenshot_frequency", true)
            isScreenshotInteractionEnabled = keys.optBoolean("screenshot_interaction", true)
            isScreenshotsGrayScaleEnabled = keys.optBoolean("screenshots_gray_scale", true)
            isScreenshotsDhashEnabled = keys.optBoolean("screenshots_dhash_enabled", true)
        }
        return keys
    }

    fun isSrAvailable(): Boolean = srAllowed && srAvailable

    /**
     * Us for setting current sessions screenshot and session recording allowance based on the given modes
     */
    override fun applyModes(modesMap: Map<Int, Int>) {
        // Only key 4 is read. If it is absent, all flags keep their current values.
        modesMap[4]?.let { newSrMode ->
            val newLowMode = newSrMode > 0
            val newHighMode = newSrMode > 1

            lowModeEnabled = newLowMode
            sessionRecording = newLowMode
            highModeEnabled = newHighMode
            screenshotsEnabled = newHighMode
        }
    }

    /**
     * Fixed at 3 regardless of the map passed to applyModes.
     */
    override val modesCount: Int
        get() = 3
}
