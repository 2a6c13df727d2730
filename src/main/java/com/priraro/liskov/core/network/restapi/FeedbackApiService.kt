/*
 * Posts a FeedbackRequest as the body; the reply body is discarded, and a non-2xx status throws.
 */
package com.priraro.liskov.core.network.restapi

import com.priraro.liskov.core.network.model.FeedbackRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApiService {

    @POST("api/feedback")
    suspend fun sendFeedback(@Body feedbackRequest: FeedbackRequest)
}
