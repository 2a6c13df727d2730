/*
 * An advert entry in an article body that carries only its type string.
 */
package com.priraro.liskov.core.model.articlebody.part

import bodyparts.ArticleBodyPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdvertBodyPart(@Json(name = "type") override val type: String) : ArticleBodyPart
