/*
 * Body part that takes only its type from JSON; its mutable adSlot and adId stay null until they
 * are set.
 */
package com.priraro.liskov.core.model.articlebody.part

import app.ads.request.NexdAdRequest
import bodyparts.ArticleBodyPart
import com.squareup.moshi.Json

class NexdInterScrollerBodyPart(
    @Json(name = "type")
    override val type: String
) : ArticleBodyPart {
    var adSlot: NexdAdRequest? = null
    var adId: String? = null
}
