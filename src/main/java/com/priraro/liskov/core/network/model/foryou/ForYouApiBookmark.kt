/*
 * Holds whether an item is saved and when it was saved, with saved_at allowed to be null.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouApiBookmark(
    @Json(name = "is_saved")
    val isSaved: Boolean,
    @Json(name = "saved_at")
    val savedAt: String?,
)
