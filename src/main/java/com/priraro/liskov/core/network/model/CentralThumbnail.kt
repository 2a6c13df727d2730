/*
 * A thumbnail entry made of a url plus a width and a height, all three required and non-null when
 * parsed from JSON.
 */
package com.priraro.liskov.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CentralThumbnail(
	@Json(name = "url")
	val url: String,
	@Json(name = "width")
 	val width: Int,
	@Json(name = "height")
	val height: Int
)
