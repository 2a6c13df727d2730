/*
 * Posts Google purchase data; verifyReceipt returns the decoded body, so an HTTP error throws,
 * while makeClaim returns the raw Response, so the caller must check the status itself.
 */
package com.priraro.liskov.core.network.restapi

import com.priraro.liskov.core.network.model.xe.ClaimsRequestBody
import com.priraro.liskov.core.network.model.xe.VerifyReceiptRequestBody
import com.priraro.liskov.core.network.model.xe.VerifyReceiptResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface XEApiService {

    @POST("/validate/google")
    suspend fun verifyReceipt(
        @Body verifyReceiptRequestBody: VerifyReceiptRequestBody
    ): VerifyReceiptResponse

    @POST("/claims/google")
    suspend fun makeClaim(
        @Body claimsRequestBody: ClaimsRequestBody
    ): Response<Void>
}
