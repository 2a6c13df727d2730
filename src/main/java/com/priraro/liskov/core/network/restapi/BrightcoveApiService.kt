/*
 * Reports one video playback event to the tracker as a GET with every value in the query string;
 * callers check the returned Response status themselves.
 */
package com.priraro.liskov.core.network.restapi

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface BrightcoveApiService {

    @GET("/v2/tracker")
    suspend fun trackEvent(
        @Query("account") account: String,
        @Query("domain") domain: String,
        @Query("event") event: String,
        @Query("video_duration") videoDuration: Long,
        @Query("session") session: String,
        @Query("video") video: String
    ): Response<Void>
}
