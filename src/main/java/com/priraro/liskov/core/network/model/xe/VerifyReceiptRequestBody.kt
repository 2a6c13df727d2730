/*
 * Holds the product ID and purchase token of a receipt-verification request. Moshi writes them
 * under the JSON keys subscriptionId and receipt.
 */
package com.priraro.liskov.core.network.model.xe

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class VerifyReceiptRequestBody(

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
