/*
 * Maps an image object's six JSON keys and renames alt_text and image_type to camel case. All
 * properties are nullable, so any key may be absent or null.
 */
package com.priraro.liskov.core.network.model.foryou

import com.priraro.liskov.core.model.foryou.ForYouApiImageType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ForYouApiImage(
  @Json(name = "alt_text")
  public val altText: String?,
  @Json(name = "height")
  public val height: Int?,
  @Json(name = "width")
  public val width: Int?,
  @Json(name = "source")
  public val source: String?,
  @Json(name = "image_type")
  public val imageType: ForYouApiImageType?,
  @Json(name = "url")
  public val url: String?,
)
