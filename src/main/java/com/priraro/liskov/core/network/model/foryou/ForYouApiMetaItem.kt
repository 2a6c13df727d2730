/*
 * Holds the two item counts from the response metadata. Both are non-nullable, so their JSON keys
 * are required.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ForYouApiMetaItem(
    @param:Json(name = "current_total")
    public val currentTotal: Int,
    @param:Json(name = "overall_total")
    public val overallTotal: Int,
)
