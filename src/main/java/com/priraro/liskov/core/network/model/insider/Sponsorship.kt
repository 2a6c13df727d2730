/*
 * Data shape for a sponsorship read from JSON: id, name, logoUrl and statement are required
 * non-null text, and only targetUrl may be absent or null.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sponsorship(
	@param:Json(name = "id") val id: String,
	@param:Json(name = "name") val name: String,
	@param:Json(name = "logoUrl") val logoUrl: String,
	@param:Json(name = "statement") val statement: String,
	@param:Json(name = "targetUrl") val targetUrl: String?
							   )
