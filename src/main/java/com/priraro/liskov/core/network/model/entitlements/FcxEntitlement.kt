/*
 * Lists of product and entitlement codes; entitlements cannot be null, while products may be null.
 */
package com.priraro.liskov.core.network.model.entitlements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FcxEntitlement(
    @Json(name = "products") val products: List<String>?,
    @Json(name = "entitlements") val entitlements: List<String>,
)
