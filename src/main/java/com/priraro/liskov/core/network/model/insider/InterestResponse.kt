/*
 * Envelope combining the interest record with its meta and links objects, all required.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestResponse(
    val data: InterestData,
    val meta: InterestMeta,
    val links: InterestLinks
)
