/*
 * Moshi-mapped topic menu entry: id, name, tag, url and type are required, while imageUrl may be
 * null or absent.
 */
package com.priraro.liskov.core.model.menu

import com.priraro.liskov.core.model.menu.MenuItemType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicMenuItem(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "tag") val tag: String,
    @Json(name = "url") val url: String,
    @Json(name = "type") val type: MenuItemType,
    @Json(name = "imageUrl") val imageUrl: String?,
)
