/*
 * Lists four image roles, each paired with a lowercase string value.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ImageType(val value: String) {
    Cover("cover"),
    Main("main"),
    Promo("promo"),
    Inline("inline"),
}
