/*
 * Classifies image credits, and each constant's value equals its own name. DEFAULT points at
 * UNKNOWN for callers that need a fallback.
 */
package com.priraro.liskov.core.model.articlebody.cp2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ImageCreditType(val value: String) {
    PHOTOGRAPH("PHOTOGRAPH"),
    ILLUSTRATION("ILLUSTRATION"),
    CHART("CHART"),
    MAP("MAP"),
    COVER("COVER"),
    SQUARE_COVER("SQUARE_COVER"),
    TABLE("TABLE"),
    FALLBACK("FALLBACK"),
    TEASER("TEASER"),
    UNKNOWN("UNKNOWN");

    companion object {
        val DEFAULT = UNKNOWN
    }
}
