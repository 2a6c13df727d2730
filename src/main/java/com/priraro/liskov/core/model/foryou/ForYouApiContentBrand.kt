/*
 * Content brands for the For You API, each holding a public value string identical to its constant
 * name.
 */
package com.priraro.liskov.core.model.foryou

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ForYouApiContentBrand(val value: String) {
    TWA("TWA"),
    ECONOMIST("ECONOMIST"),
    EIGHTEEN_FORTY_THREE("EIGHTEEN_FORTY_THREE"),
    UNKNOWN("UNKNOWN")
}
