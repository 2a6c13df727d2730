/*
 * Serves Insider events: the hub feed, one event by id or slug, the featured event, and posting
 * interest in an event. Feed and detail throw on non-2xx; the other two return Response for
 * callers to inspect.
 */
package com.priraro.liskov.core.network.restapi

import app.request.RequestTag
import com.priraro.liskov.core.network.model.insider.EventData
import com.priraro.liskov.core.network.model.insider.CymeDexData
import com.priraro.liskov.core.network.model.insider.InterestResponse
import com.priraro.liskov.core.network.model.insider.InterestsRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

interface InsiderApiService {

    @GET("/events/insider")
    suspend fun getInsiderFeed(): CymeDexData

    @GET("/events/{eventIdOrSlug}")
    suspend fun getEventDetail(@Path("eventIdOrSlug") eventIdOrSlug: String): EventData

    @GET("/events/insider/featured")
    suspend fun getInsiderFeaturedEvent(): Response<EventData>

    /**
     * authMode is attached as an OkHttp request tag keyed by RequestTag; callers that omit it get
     * FCX_TOKEN.
     */
    @POST("/events/{event_id}/interests")
    suspend fun updateInsiderInterest(
        @Path("event_id") eventId: String,
        @Body interestsRequestBody: InterestsRequestBody,
        @Tag authMode: RequestTag? = RequestTag.FCX_TOKEN
    ): Response<InterestResponse>
}
