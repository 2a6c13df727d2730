/*
 * Parcelable video model read from JSON by Moshi. getUrl picks its playback URL from the first
 * source whose type matches the HLS code.
 */
package com.priraro.lamarr.core.models

import android.os.Parcelable
import com.priraro.lamarr.core.commons.VideoSourceType
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Video(
    val id: String,
    @Json(name = "reference_id") val referenceId: String,
    val name: String,
    val description: String,
    @Json(name = "long_description") val longDescription: String?,
    val sources: List<VideoSource>?,
    val duration: Long,
    val thumbnail: String,
    val poster: String
) : Parcelable {
    /**
     * Gives the src of the first matching source; a null source list or no HLS source gives an
     * empty string.
     */
    fun getUrl(): String = sources?.firstOrNull { it.type == VideoSourceType.HLS.code }?.src ?: ""
}
