/*
 * Parcelable record of one stream of a Video; Video.getUrl matches its type against the HLS code
 * and returns its src.
 */
package com.priraro.lamarr.core.models

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoSource(
    val codecs: String,
    val type: String,
    val src: String,
    @Json(name = "ext_x_version") val extXVersion: String?,
    val profiles: String?
) : Parcelable
