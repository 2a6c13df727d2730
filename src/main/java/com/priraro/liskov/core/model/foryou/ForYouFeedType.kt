/*
 * For You feed types with their wire strings; UNKNOWN's value is lowercase and the companion is
 * empty.
 */
package com.priraro.liskov.core.model.foryou

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ForYouFeedType(val value: String) {
    MY_TOPIC("MY_TOPIC"),
    ALL_TOPIC("ALL_TOPIC"),
    UNKNOWN("unknown");

    companion object
}
