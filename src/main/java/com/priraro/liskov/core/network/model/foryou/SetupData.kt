/*
 * Carries the count of articles since the last visit; the Kotlin default is 0.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetupData(
    @Json(name = "total_articles_since_last_visit") val totalArticlesSinceLastVisit: Int = 0,
)
