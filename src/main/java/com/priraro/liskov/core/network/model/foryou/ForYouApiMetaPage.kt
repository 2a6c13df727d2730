/*
 * Wraps the cursor string from the response's page metadata, which may be null.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ForYouApiMetaPage(
    @param:Json(name = "cursor")
    public val cursor: String?,
)
