/*
 * Declares a Moshi-mapped question-and-answer body part whose type is required and whose session
 * id and URL may be null.
 */
package com.priraro.liskov.core.model.articlebody.part

import bodyparts.ArticleBodyPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QnaBodyPart(@Json(name = "type") override val type: String,
                       @Json(name = "sessionId") val sessionId: String?,
                       @Json(name = "sessionUrl") val sessionUrl: String?) : ArticleBodyPart
