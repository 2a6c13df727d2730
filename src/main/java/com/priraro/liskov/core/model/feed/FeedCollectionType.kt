/*
 * Feed collection kinds, each paired with its lowercase hyphenated wire string in value, with
 * UNKNOWN as a catch-all. The empty companion object lets extension functions be declared on
 * FeedCollectionType.Companion.
 */
package com.priraro.liskov.core.model.feed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class FeedCollectionType(val value: String) {
    STAND_OUT_STORY("standout-story"),
    POPULAR_IN_YOUR_ORG("popular-in-your-org"),
    POPULAR_IN_YOUR_INDUSTRY("popular-in-your-industry"),
    RECOMMENDED("recommended"),
    MOST_READ("most-read"),
    MOST_READ_PRO("most-read-pro"),
    MOST_POPULAR("most-popular"),
    ADD_JOB_TITLE("add-job-title"),
    UNEXPECTED_READS("unexpected-reads"),
    MERGED_POPULAR_IN_YOUR("merged-popular-in-your"),
    /**
     * The string differs from the constant name, so lookups by value and by name disagree here.
     */
    TOP_EPISODE("top-listen"),
    RECOMMENDED_VIDEOS("recommended-videos"),
    RECOMMENDED_EPISODES("recommended-episodes"),
    UNKNOWN("unknown");

    companion object
}
