/*
 * Carries one tab entry decoded from JSON; all four keys (id, title, url and type) are required
 * and can never be null.
 */
package com.priraro.liskov.core.model.home.tabs

import com.priraro.liskov.core.model.menu.MenuItemType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeTabItem(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "url") val url: String,
    @Json(name = "type") val type: MenuItemType,
)
