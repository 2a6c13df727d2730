/*
 * Segment refresh result: segment names plus a status string, both required.
 */
package com.welredor.android.core

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshSegmentsResult(
    val segments: List<String>,
    val status: String,
)
