/*
 * Collects per-session counters, drop tallies, errors and capture settings and writes them as a
 * JSON object whose keys SessionJsonAdapter type 0 reads back. The mutation lambdas in this
 * package change these fields in place.
 */
package app.logging2

import org.json.JSONArray
import org.json.JSONObject

data class SRAnalytics(
    val sessionId: String,
    var ibgLogsCount: Long = 0L,
    var networkLogsCount: Long = 0L,
    var userStepsCount: Long = 0L,
    var screenshotsMetadataCount: Long = 0L,
    var screenshotsCount: Long = 0L,
    var samplingDrops: Long = 0L,
    var sessionStorageViolationDrops: Long = 0L,
    var screenshotsStorageViolationDrops: Long = 0L,
    var aggregateStorageViolation: Boolean = false,
    val errors: MutableSet<String> = mutableSetOf(),
    var isSDKSampled: Boolean = false,
    var screenshotQuality: Int? = null,
    var capturingMode: Int? = null
) {
    /**
     * Any exception while building the object makes the result null instead of propagating.
     */
    fun toJson(): JSONObject? = runCatching {
        JSONObject().apply {
            put("session_id", sessionId)
            put("ibg_logs_count", ibgLogsCount)
            put("network_logs_count", networkLogsCount)
            put("user_steps_count", userStepsCount)
            put("screenshots_metadata_count", screenshotsMetadataCount)
            put("screenshots_count", screenshotsCount)
            put("sampling_drops", samplingDrops)
            put("session_storage_violation_drops", sessionStorageViolationDrops)
            put("screenshots_storage_violation_drops", screenshotsStorageViolationDrops)
            put("aggregate_storage_violation", aggregateStorageViolation)
            put("errors", JSONArray(errors))
            put("sdk_sampled", isSDKSampled)
            // org.json removes a key when put is given null, so a null quality or mode leaves that
            // key out entirely.
            put("screenshot_quality", screenshotQuality)
            put("capturing_mode", capturingMode)
        }
    }.getOrNull()
}
