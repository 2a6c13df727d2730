package app.datahub

/**
 * The data hub's two logical buckets, as the ints that PartitionKey, SegmentId and the bucket
 * writes carry: 1 is the live bucket, 2 the tombstone bucket (SegmentId accepts only these two).
 */
object LogicalBucket {
    const val LIVE: Int = 1
    const val TOMBSTONE: Int = 2
}
