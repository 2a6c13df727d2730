package app.datahub

import app.bridge.Source2
import app.core3.FlexibleHolder
import org.json.JSONObject

/**
 * Holds the current validated [DataHubConfig], rebuilt from the `data_hub` section
 * of each delivered config. Starts from the defaults.
 */
class DataHubConfigHolder : Source2 {
    /**
     * The last parsed ceiling is kept, so a delivery without JSON revalidates it instead of
     * resetting to defaults.
     */
    var config: BECeiling = BECeiling.DEFAULT

    /**
     * getCurrent reads this without the lock. The value is null until the first subscribe.
     */
    @Volatile
    var validatedConfig: DataHubConfig? = null

    @Synchronized
    override fun subscribe(config: FlexibleHolder) {
        // A non-JSONObject value here throws ClassCastException.
        val appConfig = config.first as JSONObject?
        if (appConfig != null) {
            // A config without a data_hub section gives null to parse, which returns DEFAULT and
            // drops earlier overrides.
            this.config = parse(appConfig.optJSONObject("data_hub"))
        }
        // Validated on every delivery, also when no JSON came with it.
        val result = validate(this.config)
        validatedConfig = result
    }

    override fun getCurrent(): Any? = validatedConfig

    companion object {
        /**
         * Maps the wire keys of `tombstone_policies` to the policy type names.
         */
        val WIRE_KEY_TO_TYPE: Map<String, String> = mapOf(
            "navigations" to "NAVIGATION",
            "interactions" to "INTERACTION",
            "lifecycle" to "LIFECYCLE",
            "network" to "NETWORK",
            "console_log" to "CONSOLE_LOG",
            "belmetor_logs" to "BELMETOR_LOG"
        )

        /**
         * Parses the remote `data_hub` section. Missing or non-positive numeric values
         * fall back to the defaults.
         */
        fun parse(json: JSONObject?): BECeiling {
            if (json == null) return BECeiling.DEFAULT
            val internal = json.optJSONObject("internal_magic_numbers")
            val d = BECeiling.DEFAULT
            // optLong falls back when the key is missing or not numeric. A zero or negative value
            // also falls back, so -5 becomes 2_097_152.
            val streamingQuota = json.optLong("streaming_quota_uncompressed_bytes", d.streamingQuotaBytes)
                .takeIf { it > 0L } ?: d.streamingQuotaBytes
            val overflow = json.optLong(
                "streaming_overflow_threshold_uncompressed_bytes", d.streamingOverflowThresholdBytes
            ).takeIf { it > 0L } ?: d.streamingOverflowThresholdBytes
            val telemetry = json.optInt("telemetry_quota_count", d.telemetryQuotaCount)
                .takeIf { it > 0 } ?: d.telemetryQuotaCount
            // This value is read from the nested internal_magic_numbers object. If that object is
            // absent, the default is used.
            val appendCap = internal?.optInt("submit_queue_capacity", d.submitQueueCapacity)
                ?.takeIf { it > 0 } ?: d.submitQueueCapacity
            val tombstones = json.optJSONObject("tombstone_policies")
            // Starting from a copy of the defaults keeps every type that the JSON leaves out.
            val policies = d.perTypeTombstonePolicies.toMutableMap()
            if (tombstones != null) {
                // A present sub-object overrides the default for its type; unknown keys
                // and non-object values are ignored.
                val keys = tombstones.keys()
                while (keys.hasNext()) {
                    val wireKey = keys.next()
                    // Wire keys differ from type names; for example, "navigations" maps to
                    // "NAVIGATION".
                    val segmentType = WIRE_KEY_TO_TYPE[wireKey] ?: continue
                    val p = tombstones.optJSONObject(wireKey) ?: continue
                    // The value -1 marks a missing field. If the constructor rejects it with
                    // IllegalArgumentException, that type keeps its default.
                    val capacity = p.optInt("capacity", -1)
                    val retainedBatches = p.optInt("retained_batches", -1)
                    try {
                        policies[segmentType] = TombstonePartitionPolicy(
                            capacity = capacity,
                            retainedBatches = retainedBatches
                        )
                    } catch (e: IllegalArgumentException) {
                        // Malformed/invalid per-type policy keeps the canonical default.
                    }
                }
            }
            // Parse does not check overflow against the quota. An overflow of 3_000_000 with the
            // default quota passes here and is clamped in validate.
            return BECeiling(
                streamingQuotaBytes = streamingQuota,
                streamingOverflowThresholdBytes = overflow,
                telemetryQuotaCount = telemetry,
                submitQueueCapacity = appendCap,
                perTypeTombstonePolicies = policies
            )
        }

        /**
         * Builds a [DataHubConfig] from the ceiling. If any limit is invalid, the overflow
         * threshold is clamped to the quota and the other fields are taken as they are.
         */
        fun validate(b: BECeiling): DataHubConfig {
            val d = DataHubConfig(
                streamingQuotaBytes = b.streamingQuotaBytes,
                telemetryQuotaCount = b.telemetryQuotaCount,
                streamingOverflowThresholdBytes = b.streamingOverflowThresholdBytes,
                perTypeTombstonePolicies = b.perTypeTombstonePolicies,
                submitQueueCapacity = b.submitQueueCapacity
            )
            // Any single failed rule sends the ceiling down the clamping path.
            val reasons = mutableListOf<String>()
            if (d.streamingQuotaBytes <= 0L) reasons += "streamingQuotaBytes must be > 0"
            if (d.telemetryQuotaCount <= 0) reasons += "telemetryQuotaCount must be > 0"
            if (d.streamingOverflowThresholdBytes <= 0L ||
                d.streamingOverflowThresholdBytes > d.streamingQuotaBytes)
                reasons += "streamingOverflowThresholdBytes must be in (0, streamingQuotaBytes]"
            if (d.perTypeTombstonePolicies.isEmpty())
                reasons += "perTypeTombstonePolicies must be non-empty"
            if (d.submitQueueCapacity <= 0) reasons += "submitQueueCapacity must be > 0"
            if (reasons.isEmpty()) return d
            // Invalid ceiling: clamp the overflow threshold to the quota.
            val clamp = minOf(b.streamingOverflowThresholdBytes, b.streamingQuotaBytes)
            val fallback = BECeiling(
                b.streamingQuotaBytes, clamp,
                b.telemetryQuotaCount, b.submitQueueCapacity, b.perTypeTombstonePolicies
            )
            return DataHubConfig(
                streamingQuotaBytes = fallback.streamingQuotaBytes,
                telemetryQuotaCount = fallback.telemetryQuotaCount,
                streamingOverflowThresholdBytes = fallback.streamingOverflowThresholdBytes,
                perTypeTombstonePolicies = fallback.perTypeTombstonePolicies,
                submitQueueCapacity = fallback.submitQueueCapacity
            )
        }
    }
}
