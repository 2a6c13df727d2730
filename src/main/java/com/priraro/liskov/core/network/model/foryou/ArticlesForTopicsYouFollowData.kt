/*
 * Holds the "articles" list of a JSON object; the list itself may be null.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticlesForTopicsYouFollowData(
    @Json(name = "articles")
    val articles: List<ForYouApiArticle>?
)
