/*
 * Value type naming a snapshot segment by bucket and name, with fixed instances for the live
 * partitions and two tombstone segments. Construction rejects invalid buckets and blank names, and
 * equality and hashing depend on both fields.
 */
package app.datahub

/** Identifies a segment by its logical bucket and name. */
class SegmentId(val bucket: Int, val name: String) {
    init {
        // Only buckets 1 and 2 are accepted; any other value throws IllegalArgumentException.
        require(bucket == 1 || bucket == 2) {
            "SegmentId.bucket must be LogicalBucket.LIVE or LogicalBucket.TOMBSTONE; got $bucket"
        }
        require(name.isNotBlank()) { "SegmentId.name must not be blank" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // SCREENSHOTS_LIVE and SCREENSHOTS_TOMBSTONE share a name and differ only by bucket, so
        // both fields must match.
        return other is SegmentId && bucket == other.bucket && name == other.name
    }

    override fun hashCode(): Int {
        var result = bucket
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String = "SegmentId(bucket=$bucket, name=$name)"

    companion object {
        @JvmField val BREADCRUMBS: SegmentId = SegmentId(1, "BREADCRUMBS")
        @JvmField val TELEMETRY: SegmentId = SegmentId(1, "TELEMETRY")
        @JvmField val MULTIPURPOSE: SegmentId = SegmentId(1, "MULTIPURPOSE")
        @JvmField val SCREENSHOTS_LIVE: SegmentId = SegmentId(1, "SCREENSHOTS")
        @JvmField val LOGS_TOMBSTONE: SegmentId = SegmentId(2, "LOGS")
        @JvmField val SCREENSHOTS_TOMBSTONE: SegmentId = SegmentId(2, "SCREENSHOTS")
    }
}
