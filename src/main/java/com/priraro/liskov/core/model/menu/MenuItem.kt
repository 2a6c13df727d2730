/*
 * Describes one menu entry as Moshi reads it from JSON: id, name, url and type are required, while
 * tag and imageUrl may be null.
 */
package com.priraro.liskov.core.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuItem(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "tag") val tag: String?,
    @Json(name = "url") val url: String,
    @Json(name = "type") val type: MenuItemType,
    @Json(name = "imageUrl") val imageUrl: String?
)
