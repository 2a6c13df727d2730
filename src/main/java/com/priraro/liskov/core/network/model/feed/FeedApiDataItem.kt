/*
 * Models one feed entry: a type string, a required headline, optional description, articles and
 * videos, plus a lookup from the type string to a FeedCollectionType.
 */
package com.priraro.liskov.core.network.model.feed

import com.priraro.liskov.core.model.feed.FeedCollectionType
import com.priraro.liskov.core.model.feed.allTypes
import com.priraro.liskov.core.network.model.foryou.ForYouApiArticle
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedApiDataItem(
    @param:Json(name = "type") val type: String?,
    @param:Json(name = "headline") val headline: String,
    @param:Json(name = "description") val description: String?,
    @param:Json(name = "articles") val articles: List<ForYouApiArticle>?,
    @param:Json(name = "videos") val videos: List<ForYouApiVideo>? = null
) {
    /**
     * Returns the first entry of FeedCollectionType.allTypes() whose value equals type, or UNKNOWN
     * when none matches.
     */
    fun getCollectionType(): FeedCollectionType {
        return FeedCollectionType.allTypes().find { 
            it.value == type 
        } ?: FeedCollectionType.UNKNOWN
    }

    companion object {
        @JvmStatic
        fun FeedApiDataItem.withArticles(articles: List<ForYouApiArticle>?): FeedApiDataItem {
            return this.copy(articles = articles)
        }
    }
}
