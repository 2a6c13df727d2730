/*
 * A banner ad slot in an article body. Only type is a constructor value; the ad, position, height,
 * slot key and fallback flag are mutable and have defaults.
 */
package com.priraro.liskov.core.model.articlebody.part

import ads.AdResponse
import bodyparts.ArticleBodyPart
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdBannerBodyPart(@Json(name = "type") override val type: String) : ArticleBodyPart {
    var advertisement: AdResponse? = null
    var adPosition = 0
    var reservedHeight = 0
    var gen2SlotKey = ""
    var isInterscrollerFallback = false
}
