/*
 * Holds the data-hub limits as parsed from the backend, and DEFAULT supplies a fallback for every
 * field.
 */
package app.datahub

/**
 * Raw data hub limits as received from the backend config, with the
 * [DEFAULT] values used for absent or non-positive fields.
 */
internal data class BeCeiling(
    val streamingQuotaBytes: Long,
    val streamingOverflowThresholdBytes: Long,
    val telemetryQuotaCount: Int,
    val submitQueueCapacity: Int,
    val perTypeTombstonePolicies: Map<String, ContentFeedState?>,
) {
    companion object {
        /**
         * Each default policy is given as capacity then retained batch count, in the same order
         * the parser uses when it builds ContentFeedState.
         */
        val DEFAULT = BeCeiling(
            streamingQuotaBytes = 2_097_152L,
            streamingOverflowThresholdBytes = 500_000L,
            telemetryQuotaCount = 500,
            submitQueueCapacity = 2048,
            perTypeTombstonePolicies = mapOf(
                "NAVIGATION" to ContentFeedState(200, 5),
                "INTERACTION" to ContentFeedState(200, 5),
                "LIFECYCLE" to ContentFeedState(100, 5),
                "NETWORK" to ContentFeedState(300, 6),
                "CONSOLE_LOG" to ContentFeedState(300, 6),
                "BELMETOR_LOG" to ContentFeedState(300, 6),
            ),
        )
    }
}
