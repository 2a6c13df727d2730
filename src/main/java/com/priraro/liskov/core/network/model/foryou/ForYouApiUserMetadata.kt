/*
 * Carries per-user metadata from the For You API; its one field, bookmark, is required.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForYouApiUserMetadata(
    @Json(name = "bookmark") val bookmark: ForYouApiBookmark,
)
