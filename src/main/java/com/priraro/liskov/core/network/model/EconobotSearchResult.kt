/*
 * Top-level search response; its single data field wraps the item list.
 */
package com.priraro.liskov.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EconobotSearchResult(
    val data: EconobotSearchData,
)
