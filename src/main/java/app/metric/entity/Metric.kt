package app.metric.entity

import java.util.Date

/**
 * One row of `metrics`: a named value recorded at a time, under the metric context [contextId],
 * with its dimensions. An id of 0 lets the database assign one.
 */
data class Metric(
    val id: Long = 0,
    val name: String?,
    val value: Double,
    val time: Date?,
    val contextId: Long,
    val dimensions: Map<*, *>,
)
