/*
 * Identifies one bucket partition and rejects invalid values when constructed, so any existing key
 * has a live or tombstone bucket and a non-blank name.
 */
package app.datahub

/**
 * Identifies one partition of a logical bucket.
 *
 * - [bucket]: one of [LogicalBucket.LIVE] or [LogicalBucket.TOMBSTONE].
 * - [name]: non-blank partition name.
 *
 * Equality and hash code are derived solely from [bucket] and [name].
 */
internal data class PartitionKey(
    val bucket: Int,
    val name: String,
) {
    init {
        require(bucket == LogicalBucket.LIVE || bucket == LogicalBucket.TOMBSTONE) {
            "PartitionKey.bucket must be LogicalBucket.LIVE or LogicalBucket.TOMBSTONE; got $bucket"
        }
        // Whitespace-only names such as " " also fail. Both checks throw IllegalArgumentException.
        require(name.isNotBlank()) { "PartitionKey.name must not be blank" }
    }
}
