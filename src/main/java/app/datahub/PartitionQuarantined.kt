package app.datahub

/**
 * Record written to the sink when a Tombstone ring fails its health check
 * and is quarantined.
 */
internal data class PartitionQuarantined(
    val internalPartition: String,
    val affectedSegment: SegmentId,
    val cause: String,
    val bytesLost: Long?,
)
