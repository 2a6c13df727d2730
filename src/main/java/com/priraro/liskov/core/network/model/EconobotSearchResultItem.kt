/*
 * One search hit; Moshi maps content_type and content_id to camelCase properties, and the other
 * keys match by name.
 */
package com.priraro.liskov.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is non-null without a default, so the generated adapter fails on a hit missing any
 * key.
 */
@JsonClass(generateAdapter = true)
data class EconobotSearchResultItem(
    @Json(name = "content_type")
    val contentType: String,

    @Json(name = "content_id")
    val contentId: String,

    val title: String,

    val description: String,

    val link: String,
)
