/*
 * Paging metadata of a For You response: required item counts and an optional page block.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ForYouApiMeta(
    @param:Json(name = "item")
    public val item: ForYouApiMetaItem,
    @param:Json(name = "page")
    public val page: ForYouApiMetaPage?,
)
