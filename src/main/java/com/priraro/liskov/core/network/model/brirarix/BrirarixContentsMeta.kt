/*
 * Metadata object pairing optional item totals with an optional page cursor, read from the keys
 * item and page.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrirarixContentsMeta(
    @Json(name = "item") val item: BrirarixContentsMetaItem?,
    @Json(name = "page") val page: BrirarixContentsPage?,
)
