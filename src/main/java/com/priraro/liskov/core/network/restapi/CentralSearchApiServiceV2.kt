/*
 * Binds the shared search contract to api/search with the same query and paging parameters as
 * CentralSearchApiServiceV1, so whichever interface Retrofit builds picks the endpoint.
 */
package com.priraro.liskov.core.network.restapi

import com.priraro.liskov.core.network.model.CentralSearchResult
import networkapi.CentralSearchApiServiceDetail
import retrofit2.http.GET
import retrofit2.http.Query

interface CentralSearchApiServiceV2 : CentralSearchApiServiceDetail {

    @GET("api/search")
    override suspend fun search(
        @Query("query") query: String,
        @Query("page_size") pageSize: Int,
        @Query("page_number") pageNumber: Int
    ): CentralSearchResult
}
