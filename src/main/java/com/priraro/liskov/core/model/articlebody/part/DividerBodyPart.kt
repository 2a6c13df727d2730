/*
 * A body part consisting only of its type string, with no further content.
 */
package com.priraro.liskov.core.model.articlebody.part

import bodyparts.ArticleBodyPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DividerBodyPart(@Json(name = "type") override val type: String) : ArticleBodyPart
