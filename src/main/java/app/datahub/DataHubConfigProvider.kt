/*
 * Turns the "data_hub" section of each backend config update into a BeCeiling and publishes the
 * resulting DataHubConfig. parse() replaces any missing or non-positive number with the DEFAULT
 * value and overlays recognised per-type tombstone policies on the default map. buildConfig()
 * checks the limits and clamps the overflow threshold to the quota when any check fails.
 * onConfigChanged() stores each parsed snapshot and rebuilds current from it.
 */
package app.datahub

import app.ads4.TaggedHolder
import app.coldstart.ConfigListener
import org.json.JSONObject

/**
 * Parses the "data_hub" section of the backend config into a [BeCeiling]
 * snapshot and publishes the validated [DataHubConfig] as [current].
 */
internal class DataHubConfigProvider : ConfigListener {

    /**
     * Volatile so readers see the newest config without taking the lock that onConfigChanged
     * holds.
     */
    @Volatile
    override var current: DataHubConfig? = null

    /** Last parsed snapshot, turned into [current] by [buildConfig]. */
    var parsedHint: BeCeiling? = null

    @Synchronized
    override fun onConfigChanged(config: TaggedHolder) {
        // With no root object, no new snapshot is parsed and current is rebuilt from the last one,
        // or from the defaults when none was parsed yet.
        val root = config.first as JSONObject?
        if (root != null) {
            val sub = parse(root.optJSONObject("data_hub"))
            parsedHint = sub
        }
        val parsed = parsedHint ?: BeCeiling.DEFAULT
        current = buildConfig(parsed)
    }

    companion object {
        /** Wire-name → discriminator map. */
        val WIRE_TYPE_MAP: Map<String, String> = mapOf(
            "navigations" to "NAVIGATION",
            "interactions" to "INTERACTION",
            "lifecycle" to "LIFECYCLE",
            "network" to "NETWORK",
            "console_log" to "CONSOLE_LOG",
            "belmetor_logs" to "BELMETOR_LOG",
        )

        fun parse(obj: JSONObject?): BeCeiling {
            // A missing "data_hub" object yields the DEFAULT limits and all six default policies.
            if (obj == null) return BeCeiling.DEFAULT

            // Only submit_queue_capacity is read from this nested object; the other limits are
            // read from data_hub itself.
            val dataHub = obj.optJSONObject("internal_magic_numbers")
            val d = BeCeiling.DEFAULT

            val rawStreaming = obj.optLong("streaming_quota_uncompressed_bytes", d.streamingQuotaBytes)
            // Zero or negative values fall back to the default, as with the three limits after
            // this one.
            val streamingQuotaBytes = if (rawStreaming > 0L) rawStreaming else d.streamingQuotaBytes

            val rawThreshold =
                obj.optLong("streaming_overflow_threshold_uncompressed_bytes", d.streamingOverflowThresholdBytes)
            val streamingOverflowThresholdBytes =
                if (rawThreshold > 0L) rawThreshold else d.streamingOverflowThresholdBytes

            val rawQuotaCount = obj.optInt("telemetry_quota_count", d.telemetryQuotaCount)
            val telemetryQuotaCount =
                if (rawQuotaCount > 0) rawQuotaCount else d.telemetryQuotaCount

            val rawCapacity =
                dataHub?.optInt("submit_queue_capacity", d.submitQueueCapacity)
                    ?: d.submitQueueCapacity
            val submitQueueCapacity = if (rawCapacity > 0) rawCapacity else d.submitQueueCapacity

            val tombstonePolicies = obj.optJSONObject("tombstone_policies")
            val perType = d.perTypeTombstonePolicies.toMutableMap()
            if (tombstonePolicies != null) {
                val keys = tombstonePolicies.keys()
                while (keys.hasNext()) {
                    val wireName = keys.next()
                    // Unknown wire names and entries that are not objects are skipped, leaving
                    // that type's default policy in place.
                    val discriminator = WIRE_TYPE_MAP[wireName] ?: continue
                    val sub = tombstonePolicies.optJSONObject(wireName) ?: continue
                    // A missing field is passed as -1, so {"network": {"capacity": 50}} tries
                    // ContentFeedState(50, -1); if that constructor rejects it, NETWORK keeps
                    // (300, 6).
                    val capacity = sub.optInt("capacity", -1)
                    val retainedBatches = sub.optInt("retained_batches", -1)
                    // Invalid per-type policies are skipped; their types keep
                    // the default policy copied into perType above.
                    try {
                        perType[discriminator] = ContentFeedState(capacity, retainedBatches)
                    } catch (e: IllegalArgumentException) {
                    }
                }
            }

            return BeCeiling(
                streamingQuotaBytes = streamingQuotaBytes,
                streamingOverflowThresholdBytes = streamingOverflowThresholdBytes,
                telemetryQuotaCount = telemetryQuotaCount,
                submitQueueCapacity = submitQueueCapacity,
                perTypeTombstonePolicies = perType,
            )
        }

        /**
         * Output from parse() always has positive limits and a non-empty policy map, so for that
         * input the only check that can fail is a threshold above the quota.
         */
        fun buildConfig(h: BeCeiling): DataHubConfig {
            val cfg = DataHubConfig(
                streamingQuotaBytes = h.streamingQuotaBytes,
                telemetryQuotaCount = h.telemetryQuotaCount,
                streamingOverflowThresholdBytes = h.streamingOverflowThresholdBytes,
                submitQueueCapacity = h.submitQueueCapacity,
                perTypeTombstonePolicies = h.perTypeTombstonePolicies,
            )

            val warnings = mutableListOf<String>()
            if (h.streamingQuotaBytes <= 0L) warnings.add("streamingQuotaBytes must be > 0")
            if (h.telemetryQuotaCount <= 0) warnings.add("telemetryQuotaCount must be > 0")
            if (h.streamingOverflowThresholdBytes <= 0L ||
                h.streamingOverflowThresholdBytes > h.streamingQuotaBytes
            ) {
                warnings.add(
                    "streamingOverflowThresholdBytes must be in " +
                        "(0, streamingQuotaBytes]",
                )
            }
            if (cfg.perTypeTombstonePolicies.isEmpty()) {
                warnings.add("perTypeTombstonePolicies must be non-empty")
            }
            if (h.submitQueueCapacity <= 0) {
                warnings.add("submitQueueCapacity must be > 0")
            }
            // Valid limits are returned without change.
            if (warnings.isEmpty()) {
                return cfg
            }
            // Clamp the overflow threshold to the streaming quota.
            val clamped = Math.min(h.streamingOverflowThresholdBytes, h.streamingQuotaBytes)
            BeCeiling(
                streamingQuotaBytes = h.streamingQuotaBytes,
                streamingOverflowThresholdBytes = clamped,
                telemetryQuotaCount = h.telemetryQuotaCount,
                submitQueueCapacity = h.submitQueueCapacity,
                perTypeTombstonePolicies = h.perTypeTombstonePolicies,
            )
            return DataHubConfig(
                streamingQuotaBytes = h.streamingQuotaBytes,
                telemetryQuotaCount = h.telemetryQuotaCount,
                streamingOverflowThresholdBytes = clamped,
                submitQueueCapacity = h.submitQueueCapacity,
                perTypeTombstonePolicies = h.perTypeTombstonePolicies,
            )
        }
    }
}
