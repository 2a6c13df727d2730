/*
 * Holds the three strings of a claims request body. Moshi writes contactId under its own name,
 * productId under subscriptionId and purchaseToken under receipt.
 */
package com.priraro.liskov.core.network.model.xe

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ClaimsRequestBody(

    /**
     * The contact ID.
     */
    @Json
    val contactId: String,

    /**
     * The product ID, sent as the subscription ID.
     */
    @Json(name = "subscriptionId")
    val productId: String,

    /**
     * The purchase token, sent as the receipt.
     */
    @Json(name = "receipt")
    val purchaseToken: String,
)
