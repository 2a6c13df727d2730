/*
 * Identifies an article's source by a single required, non-null string id.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleSource(@Json(name = "id") val id: String)
