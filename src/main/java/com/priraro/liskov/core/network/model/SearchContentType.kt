/*
 * Enumerates search content kinds, each carrying a lowercase string in value, covering articles,
 * topics, podcasts and shows, events, vertical video and UNKNOWN.
 */
package com.priraro.liskov.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SearchContentType(val value: String) {
    ARTICLE("article"),
    TOPIC("topic"),
    PODCAST("podcast"),
    PODCAST_SHOW("podcast_show"),
    SUBSCRIBER_EVENT("subscriber_event"),
    UNKNOWN("unknown"),
    INSIDER_EVENT("insider_event"),
    VERTICAL_VIDEO("vertical_video");

    companion object {
        fun allTypes(): List<SearchContentType> = entries
    }
}
