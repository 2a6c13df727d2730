/*
 * Entitlements payload in which the active block is required, so a missing or null value fails
 * parsing, while base and sampling may be null.
 */
package com.priraro.liskov.core.network.model.entitlements

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EconomistEntitlementsData(
    @Json(name = "active") val active: EntitlementBlock,
    @Json(name = "base") val base: EntitlementBlock?,
    @Json(name = "sampling") val sampling: SamplingData?,
)
