/*
 * Probes a file at any absolute URL, which overrides the base URL, using headers the caller
 * supplies. The HEAD variant fetches no body, and both return only the status and headers.
 */
package com.priraro.liskov.core.network.restapi

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface MobileAppApiService {

    @HEAD
    suspend fun getRemoteFileInfoByUrlByHeadCall(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Response<Void>

    @GET
    suspend fun getRemoteFileInfoByUrl(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Response<Void>
}
