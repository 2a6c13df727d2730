/*
 * Describes one playable video source: a required URL read from the "src" key, plus optional
 * codec, type, version, profile and dvr details.
 */
package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoSource(
    @Json(name = "src") val url: String,
    @Json(name = "codecs") val codecs: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "ext_x_version") val extXVersion: String?,
    @Json(name = "profiles") val profiles: String?,
    @Json(name = "dvr") val dvr: Boolean?
)
