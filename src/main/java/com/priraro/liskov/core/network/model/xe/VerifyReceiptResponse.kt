/*
 * Holds the verification reply: the JSON key expiry maps to a Long, and the key status maps to the
 * Boolean success.
 */
package com.priraro.liskov.core.network.model.xe

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class VerifyReceiptResponse(

        /**
         * The expiry timestamp.
         */
        @Json(name = "expiry")
        val expiry: Long,

        /**
         * The verification status.
         */
        @Json(name = "status")
        val success: Boolean,
)
