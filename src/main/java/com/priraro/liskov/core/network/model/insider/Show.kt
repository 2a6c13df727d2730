/*
 * Holds a show's identity and descriptive text; id, name, slug and description must be non-null,
 * while both cadence fields may be null.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Show(
  @Json(name = "id") public val id: String,
  @Json(name = "name") public val name: String,
  @Json(name = "slug") public val slug: String,
  @Json(name = "description") public val description: String,
  @Json(name = "cadencePeriod") public val cadencePeriod: String?,
  @Json(name = "cadenceTime") public val cadenceTime: String?,
)
