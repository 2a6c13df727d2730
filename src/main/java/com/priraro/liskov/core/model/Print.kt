/*
 * Models a print entry: title, flyTitle and rubric are required, and the optional printSection key
 * fills section.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Print(@Json(name = "title") val title: String,
                 @Json(name = "flyTitle") val flyTitle: String,
                 @Json(name = "rubric") val rubric: String,
                 @Json(name = "printSection") val section: PrintSection?
)
