/*
 * Manages followed items: one item is followed with a PUT or many with a bulk POST, an item is
 * unfollowed with a DELETE by id, and reads list items by type, fetch one by id or search with a
 * request body. Writes return raw Responses, and reads return parsed models that throw on non-2xx.
 */
package com.priraro.liskov.core.network.restapi

import com.priraro.liskov.core.network.model.follow.FollowBulkRequestItem
import com.priraro.liskov.core.network.model.follow.FollowItemDataResponse
import com.priraro.liskov.core.network.model.follow.FollowItemSearchResponse
import com.priraro.liskov.core.network.model.follow.FollowItemsDataResponse
import com.priraro.liskov.core.network.model.follow.FollowRequest
import com.priraro.liskov.core.network.model.follow.FollowSearchItemRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FollowApiService {

    /**
     * These paths start with a slash, so Retrofit resolves them from the host root and drops any
     * path on the base URL.
     */
    @PUT("/eco/user/all/follow/api/v1/items")
    suspend fun followItem(
        @Body request: FollowRequest
    ): Response<Unit>

    @POST("/eco/user/all/follow/api/v1/items/bulk-action")
    suspend fun followBulkItems(
        @Body request: List<FollowBulkRequestItem>
    ): Response<Unit>

    @GET("/eco/user/all/follow/api/v1/items")
    suspend fun getFollowItems(
        @Query("type") type: String
    ): FollowItemsDataResponse

    /**
     * id is URL-encoded into the path, so an id that contains a slash stays one segment.
     */
    @GET("/eco/user/all/follow/api/v1/items/{id}")
    suspend fun getFollowItemById(
        @Path("id") id: String,
        @Query("type") type: String
    ): FollowItemDataResponse

    @DELETE("/eco/user/all/follow/api/v1/items/{id}")
    suspend fun unfollowItem(
        @Path("id") id: String,
        @Query("type") type: String
    ): Response<Unit>

    @POST("/eco/user/all/follow/api/v1/items/search")
    suspend fun searchFollowItem(
        @Body request: FollowSearchItemRequest
    ): FollowItemSearchResponse
}
