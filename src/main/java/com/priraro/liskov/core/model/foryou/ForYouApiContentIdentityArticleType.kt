/*
 * Article identity types for the For You API, each value string identical to its constant name,
 * with UNKNOWN as a catch-all.
 */
package com.priraro.liskov.core.model.foryou

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ForYouApiContentIdentityArticleType(private val value: String) {
    COLUMN("COLUMN"),
    IN_BRIEF("IN_BRIEF"),
    LEADER("LEADER"),
    OTHER("OTHER"),
    UNKNOWN("UNKNOWN")
}
