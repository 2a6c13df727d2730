/*
 * Holds a finished histogram summary and converts it to and from a JSONObject keyed count, min,
 * max and avg.
 */
package com.amplitude.core.diagnostics

import org.json.JSONObject

/**
 * Histogram statistics. `avg` is precomputed so consumers don't need to divide.
 */
data class HistogramResult(
    val count: Long,
    val min: Double,
    val max: Double,
    val avg: Double,
) {
    fun toJSONObject(): JSONObject = JSONObject().apply {
        put("count", count)
        put("min", min)
        put("max", max)
        put("avg", avg)
    }

    companion object {
        /**
         * getLong and getDouble throw JSONException when a key is missing or not numeric.
         */
        fun fromJSONObject(json: JSONObject): HistogramResult =
            HistogramResult(
                count = json.getLong("count"),
                min = json.getDouble("min"),
                max = json.getDouble("max"),
                avg = json.getDouble("avg"),
            )
    }
}
