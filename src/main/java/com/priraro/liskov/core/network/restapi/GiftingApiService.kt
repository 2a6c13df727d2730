/*
 * Checks and consumes gifts with two POSTs. Their paths start with a slash, so they resolve from
 * the host root; check has no body parameter, so Retrofit sends an empty body.
 */
package com.priraro.liskov.core.network.restapi

import com.priraro.liskov.core.network.model.gifting.GiftingCheckResponse
import com.priraro.liskov.core.network.model.gifting.GiftingConsumeRequestBody
import com.priraro.liskov.core.network.model.gifting.GiftingConsumeResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface GiftingApiService {

    @POST("/check")
    suspend fun giftingCheckRequest(): GiftingCheckResponse

    @POST("/consume")
    suspend fun giftingConsumeRequest(
        @Body giftingConsumeRequestBody: GiftingConsumeRequestBody
    ): GiftingConsumeResponse
}
