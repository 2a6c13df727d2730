/*
 * Describes one hub section: a required id and type, optional text fields, and a required,
 * non-null list of events. The JSON key "logo" is mapped onto logoUrl.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CymeDexSection(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "name")
    val name: String?,
    @Json(name = "slug")
    val slug: String?,
    @Json(name = "coverUrl")
    val coverUrl: String?,
    @Json(name = "logo")
    val logoUrl: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "cadencePeriod")
    val cadencePeriod: String?,
    @Json(name = "cadenceTime")
    val cadenceTime: String?,
    @Json(name = "events")
    val events: List<Event>
)
