/*
 * Data shape for a speaker read from JSON: name must be present and non-null, while the other four
 * text fields may be absent or null.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Speaker(
	@param:Json(name = "name") val name: String,
	@param:Json(name = "designation") val designation: String?,
	@param:Json(name = "title") val title: String?,
	@param:Json(name = "imageUrl") val imageUrl: String?,
	@param:Json(name = "bio") val bio: String?
					   )
