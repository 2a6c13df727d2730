package com.priraro.liskov.core.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Network model for a video source of a video asset
 *
 * @property url URL of the video.
 * @property codecs Codecs of the video
 * @property type String containing the video format
 * @property extXVersion Video stream version
 * @property profiles Name of video profile
 * @property dvr Is the video DVR enabled
 *
 */
@JsonClass(generateAdapter = true)
public data class VideoSource(
    @Json(name = "url")
    val url: String,
    @Json(name = "codecs")
    val codecs: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "ext_x_version")
    val extXVersion: String?,
    @Json(name = "profiles")
    val profiles: String?,
    @Json(name = "dvr")
    val dvr: Boolean?,
)
