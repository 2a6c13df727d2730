/*
 * Declares a Retrofit GET to v1/search that sends the query text, page size and page number as URL
 * parameters and suspends until a CentralSearchResult returns.
 */
package com.priraro.liskov.core.network.restapi

import com.priraro.liskov.core.network.model.CentralSearchResult
import com.newrelic.agent.android.instrumentation.Instrumented
import retrofit2.http.GET
import retrofit2.http.Query

@Instrumented
internal interface CentralSearchApiService {

    @GET("v1/search")
    suspend fun search(
        @Query("query") query: String,
        @Query("page_size") pageSize: Int,
        @Query("page_number") pageNumber: Int,
    ): CentralSearchResult
}
