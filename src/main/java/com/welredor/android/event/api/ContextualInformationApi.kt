/*
 * Retrofit endpoints for contextual data. A POST sends the page request as a JSON body and returns
 * segment information, and a GET fetches the state for one page URL passed as the url query.
 */
package com.welredor.android.event.api

import com.welredor.android.event.api.model.ContextualInformation
import com.welredor.android.event.api.model.ContextualInformationRequest
import com.welredor.android.event.api.model.ContextualState
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ContextualInformationApi {
    @POST("/ctx/v1/segment")
    suspend fun getContextualInformation(@Body contextualInformationRequest: ContextualInformationRequest): ContextualInformation?

    @GET("/ctx/v1/state")
    suspend fun getState(@Query("url") url: String): ContextualState?
}
