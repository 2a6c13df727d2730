package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterItem(
  @Json(name = "start") val start: Int,
  @Json(name = "title") val title: String
)
