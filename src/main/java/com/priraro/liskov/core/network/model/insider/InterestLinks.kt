/*
 * Two required link strings, self and origin, read from JSON keys of the same names.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestLinks(
    val self: String,
    val origin: String
)
