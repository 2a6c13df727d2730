package app.metricsdb

/**
 * One row of `metric_contexts`: the referrer and the event and segment counts that a batch of
 * metrics was recorded under. An id of 0 lets the database assign one.
 */
data class MetricContextEntity(
    val referrer: String?,
    val eventCount: Int,
    val segmentCount: Int,
    val id: Long = 0,
)
