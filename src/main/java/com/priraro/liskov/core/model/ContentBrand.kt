/*
 * Lists the content brands, UNKNOWN included, and gives each one a value string identical to its
 * constant name.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ContentBrand(val value: String) {
    TWA("TWA"),
    ECONOMIST("ECONOMIST"),
    EIGHTEEN_FORTY_THREE("EIGHTEEN_FORTY_THREE"),
    UNKNOWN("UNKNOWN");
    companion object {

    }
}
