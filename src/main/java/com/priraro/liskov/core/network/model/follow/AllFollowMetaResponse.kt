/*
 * Models the "meta" object: an "item" descriptor and "page" details, each null when its key is
 * absent.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllFollowMetaResponse(
    @Json(name = "item")
    val item: MetaItemResponse? = null,
    @Json(name = "page")
    val page: PageResponse? = null
)
