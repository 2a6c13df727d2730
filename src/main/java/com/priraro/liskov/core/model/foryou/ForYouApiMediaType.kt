/*
 * Media kinds for For You API content; NONE is a real value that is distinct from the UNKNOWN
 * catch-all.
 */
package com.priraro.liskov.core.model.foryou

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ForYouApiMediaType(private val value: String) {
    VIDEO("VIDEO"),
    PODCAST("PODCAST"),
    INTERACTIVE("INTERACTIVE"),
    NONE("NONE"),
    UNKNOWN("UNKNOWN")
}
