/*
 * Maps the JSON keys article_type, lead_media_type and force_app_web_view to properties. Every
 * property is nullable, so any of these keys may be absent or null.
 */
package com.priraro.liskov.core.network.model.foryou

import com.priraro.liskov.core.model.foryou.ForYouApiContentIdentityArticleType
import com.priraro.liskov.core.model.foryou.ForYouApiMediaType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ForYouApiContentIdentity(
  @Json(name = "article_type")
  public val articleType: ForYouApiContentIdentityArticleType?,
  @Json(name = "lead_media_type")
  public val leadMediaType: ForYouApiMediaType?,
  @Json(name = "force_app_web_view")
  public val forceAppWebView: Boolean?,
)
