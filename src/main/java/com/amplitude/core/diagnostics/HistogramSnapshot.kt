/*
 * Keeps running histogram totals as a sum rather than an average and serializes them under count,
 * min, max and sum.
 */
package com.amplitude.core.diagnostics

import org.json.JSONObject

/**
 * Raw stored form. [toResult] derives the average from [sum] and [count].
 */
data class HistogramSnapshot(
    val count: Long,
    val min: Double,
    val max: Double,
    val sum: Double,
) {
    fun toJSONObject(): JSONObject = JSONObject().apply {
        put("count", count)
        put("min", min)
        put("max", max)
        put("sum", sum)
    }

    /**
     * A count of 0 yields avg 0.0 instead of dividing by zero; count 4 with sum 10.0 gives avg
     * 2.5.
     */
    fun toResult(): HistogramResult = HistogramResult(
        count = count,
        min = min,
        max = max,
        avg = if (count > 0L) sum / count else 0.0,
    )

    companion object {
        fun fromJSONObject(json: JSONObject): HistogramSnapshot =
            HistogramSnapshot(
                count = json.getLong("count"),
                min = json.getDouble("min"),
                max = json.getDouble("max"),
                sum = json.getDouble("sum"),
            )
    }
}
