/*
 * Declares the Retrofit calls for article gifting. One is a POST to check with no body. The other
 * is a POST to consume that sends a request body and may yield a null response.
 */
package com.priraro.liskov.core.network.restapi

import com.priraro.liskov.core.network.model.gifting.GiftingCheckResponse
import com.priraro.liskov.core.network.model.gifting.GiftingConsumeRequestBody
import com.priraro.liskov.core.network.model.gifting.GiftingConsumeResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ArticleGiftingApiService {

    @POST("/check")
    suspend fun giftingCheckRequest(): GiftingCheckResponse

    @POST("/consume")
    suspend fun giftingConsumeRequest(@Body giftingConsumeRequestBody: GiftingConsumeRequestBody): GiftingConsumeResponse?

}
