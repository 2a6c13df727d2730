/*
 * Article body part holding a JSON-supplied type and an advertisement slot that starts null and
 * can be set later.
 */
package com.priraro.liskov.core.model.articlebody.part.cp1

import ads.AdResponse
import bodyparts.ArticleBodyPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InterScrollerBodyPart(
    @Json(name = "type") override val type: String,
) : ArticleBodyPart {
    var advertisement: AdResponse? = null
}
