/*
 * Reads and writes brirarix contents. A paged GET and a search POST both return
 * BrirarixContentsResponse, while upsert and bulk update go out as PUTs with request bodies.
 */
package com.priraro.liskov.core.network.restapi

import com.priraro.liskov.core.network.model.brirarix.BrirarixBulkUpdateRequest
import com.priraro.liskov.core.network.model.brirarix.BrirarixBulkUpdateResponse
import com.priraro.liskov.core.network.model.brirarix.BrirarixContentRequest
import com.priraro.liskov.core.network.model.brirarix.BrirarixContentsResponse
import com.priraro.liskov.core.network.model.brirarix.BrirarixSearchContentsRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface BrirarixApiService {

    /**
     * Each null argument drops its query parameter, so passing all nulls fetches with no content
     * filter, page size or cursor.
     */
    @GET("eco/user/all/brirarix/api/v1/contents")
    suspend fun getContents(
        @Query("content_type") contentType: String?,
        @Query("page[size]") pageSize: Int?,
        @Query("page[after]") pageAfter: String?,
    ): BrirarixContentsResponse

    @PUT("eco/user/all/brirarix/api/v1/contents")
    suspend fun upsertContent(
        @Body request: BrirarixContentRequest
    ): Response<Unit>

    /**
     * Returns Response<BrirarixBulkUpdateResponse>, so a non-2xx status can be read, and then body()
     * is null.
     */
    @PUT("eco/user/all/brirarix/api/v1/contents/bulk-update")
    suspend fun bulkUpdateContents(
        @Body request: BrirarixBulkUpdateRequest
    ): Response<BrirarixBulkUpdateResponse>

    @POST("eco/user/all/brirarix/api/v1/contents/search")
    suspend fun searchContents(
        @Body request: BrirarixSearchContentsRequest
    ): BrirarixContentsResponse
}
