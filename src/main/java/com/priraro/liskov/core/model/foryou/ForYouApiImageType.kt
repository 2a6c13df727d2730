/*
 * Image kinds in For You API content, from photographs to covers and teasers, each with a private
 * value string equal to its name, plus UNKNOWN.
 */
package com.priraro.liskov.core.model.foryou

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ForYouApiImageType(private val value: String) {
    PHOTOGRAPH("PHOTOGRAPH"),
    ILLUSTRATION("ILLUSTRATION"),
    CHART("CHART"),
    MAP("MAP"),
    COVER("COVER"),
    SQUARE_COVER("SQUARE_COVER"),
    TABLE("TABLE"),
    FALLBACK("FALLBACK"),
    TEASER("TEASER"),
    UNKNOWN("UNKNOWN")
}
