/*
 * Holds the current session id, time and view id, read from or written to JSON under current_*
 * keys.
 */
package com.welredor.android.rhinoengine.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Effects(
    @Json(name = "current_session_id") val sessionId: String,
    @Json(name = "current_time") val time: Long,
    @Json(name = "current_view_id") val viewId: String
)
