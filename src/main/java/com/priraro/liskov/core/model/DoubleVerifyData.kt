/*
 * Holds the two lists decoded from the BSC and ABS keys; each is null when its key is absent.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DoubleVerifyData(
    @Json(name = "BSC") val bscData: List<Any>?,
    @Json(name = "ABS") val absData: List<Any>?,
)
