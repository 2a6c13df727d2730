/*
 * Models a publication as Moshi reads it: id, tegId and title are required strings, while
 * datePublished may be missing or null.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Publication(@Json(name = "id") val id: String,
                       @Json(name = "tegId") val tegId: String,
                       @Json(name = "title") val title: String,
                       @Json(name = "datePublished") val datePublished: String?
)
