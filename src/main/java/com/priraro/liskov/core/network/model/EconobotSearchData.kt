/*
 * Middle layer of the search response, holding its list of result items.
 */
package com.priraro.liskov.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EconobotSearchData(
    val items: List<EconobotSearchResultItem>,
)
