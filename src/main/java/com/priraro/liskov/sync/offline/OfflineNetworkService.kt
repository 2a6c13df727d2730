/*
 * Retrofit interface whose methods take a per-call URL through @Url and headers through
 * @HeaderMap, so one instance can reach any endpoint with any method. Each call returns
 * Response<String>, so error statuses arrive as responses instead of exceptions.
 */
package com.priraro.liskov.sync.offline

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

internal interface OfflineNetworkService {

    @GET
    suspend fun get(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<String>

    @POST
    suspend fun post(
        @Url url: String,
        @Body body: RequestBody?,
        @HeaderMap headers: Map<String, String>
    ): Response<String>

    @PUT
    suspend fun put(
        @Url url: String,
        @Body body: RequestBody?,
        @HeaderMap headers: Map<String, String>
    ): Response<String>

    @PATCH
    suspend fun patch(
        @Url url: String,
        @Body body: RequestBody?,
        @HeaderMap headers: Map<String, String>
    ): Response<String>

    @DELETE
    suspend fun delete(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<String>
}
