/*
 * Entitlement block pairing a required set code (JSON key set_code) with a required fcx
 * entitlement object.
 */
package com.priraro.liskov.core.network.model.entitlements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntitlementBlock(
    @Json(name = "set_code") val setCode: String,
    @Json(name = "fcx") val fcx: FcxEntitlement,
)
