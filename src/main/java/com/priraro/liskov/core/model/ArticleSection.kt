/*
 * Pairs a section's id with its title; both are required, non-null strings.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleSection(@Json(name = "id") val id: String, @Json(name = "title") val title: String)
