/*
 * Binds the shared search contract to the v1/search path, paging by page_size and page_number;
 * only the path differs from CentralSearchApiServiceV2.
 */
package com.priraro.liskov.core.network.restapi

import com.priraro.liskov.core.network.model.CentralSearchResult
import networkapi.CentralSearchApiServiceDetail
import retrofit2.http.GET
import retrofit2.http.Query

interface CentralSearchApiServiceV1 : CentralSearchApiServiceDetail {

    @GET("v1/search")
    override suspend fun search(
        @Query("query") query: String,
        @Query("page_size") pageSize: Int,
        @Query("page_number") pageNumber: Int
    ): CentralSearchResult
}
