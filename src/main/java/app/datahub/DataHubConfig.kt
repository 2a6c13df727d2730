/*
 * Holds the validated data-hub limits that the config provider publishes, with value equality over
 * all five fields so two configs built from the same limits compare equal.
 */
package app.datahub

/**
 * Runtime configuration for the data hub.
 *
 * Per-type tombstone capacity comes from [perTypeTombstonePolicies], a map keyed
 * by the type discriminator (e.g. "NAVIGATION", "NETWORK", ...). The map is
 * copied on construction.
 */
internal class DataHubConfig(
    val streamingQuotaBytes: Long,
    val telemetryQuotaCount: Int,
    val streamingOverflowThresholdBytes: Long,
    val submitQueueCapacity: Int,
    perTypeTombstonePolicies: Map<String, ContentFeedState?>,
) {
    /**
     * The copy keeps this config fixed even if the caller later changes its map, such as the
     * mutable map that the parser builds.
     */
    val perTypeTombstonePolicies: Map<String, ContentFeedState?> = perTypeTombstonePolicies.toMap()

    /**
     * Two configs are equal only when all five fields match, and the policy maps are compared by
     * their entries.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataHubConfig) return false
        return streamingQuotaBytes == other.streamingQuotaBytes &&
            telemetryQuotaCount == other.telemetryQuotaCount &&
            streamingOverflowThresholdBytes == other.streamingOverflowThresholdBytes &&
            perTypeTombstonePolicies == other.perTypeTombstonePolicies &&
            submitQueueCapacity == other.submitQueueCapacity
    }

    /**
     * The hash combines the same five fields that equals() compares, so equal configs always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = streamingQuotaBytes.hashCode()
        result = 31 * result + telemetryQuotaCount
        result = 31 * result + streamingOverflowThresholdBytes.hashCode()
        result = 31 * result + perTypeTombstonePolicies.hashCode()
        result = 31 * result + submitQueueCapacity
        return result
    }

    override fun toString(): String {
        return "DataHubConfig(streamingQuotaBytes=$streamingQuotaBytes" +
            ", telemetryQuotaCount=$telemetryQuotaCount" +
            ", streamingOverflowThresholdBytes=$streamingOverflowThresholdBytes" +
            ", perTypeTombstonePolicies=$perTypeTombstonePolicies" +
            ", submitQueueCapacity=$submitQueueCapacity)"
    }
}
