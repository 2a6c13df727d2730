package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ForYouAllTopicsResponseData(
    @Json(name = "editors_pick") val editorsPick: ForYouAllTopicsApiDataItem,
    @Json(name = "following") val following: ForYouAllTopicsApiDataItem,
    @Json(name = "all_topics") val allTopics: List<ForYouAllTopicsApiDataItem>?,
) {
    // Followed tags from the editor's pick and every topic; the following item is not included.
    fun collectEnabledTags(): List<ForYouApiTag> {
        // editorsPick is non-null, so the list always starts with it. A null allTopics adds
        // nothing.
        val collections = listOfNotNull(editorsPick).plus(allTopics.orEmpty())
        // Null tags add nothing, and a null isFollowed counts as not followed. A tag followed in
        // several items appears once per item.
        return collections.flatMap { collection ->
            collection.tags.orEmpty().filter { it.isFollowed == true }
        }
    }
}
