/*
 * Wraps the optional quick-links component payload; data stays null when the JSON omits it.
 */
package com.priraro.liskov.core.network.model.components

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class QuickLinksComponentsResponse(
    @param:Json(name = "data")
    val data: QuickLinksComponentData? = null,
)
