/*
 * Manages saved stories. Lists, and the stories in each list, are read page by page; single
 * stories are created or deleted by content id; bulk calls update many stories or look many up by
 * content ids. Only deleteStory returns a raw Response, and the rest throw on non-2xx.
 */
package com.priraro.liskov.core.network.restapi

import com.priraro.liskov.core.network.model.stories.BulkFindStoriesResponse
import com.priraro.liskov.core.network.model.stories.BulkUpdateStoriesRequest
import com.priraro.liskov.core.network.model.stories.BulkUpdateStoriesResponse
import com.priraro.liskov.core.network.model.stories.GetStoriesListResponse
import com.priraro.liskov.core.network.model.stories.StoriesContentIds
import com.priraro.liskov.core.network.model.stories.StoriesListResponse
import com.priraro.liskov.core.network.model.stories.StoriesRequestBody
import com.priraro.liskov.core.network.model.stories.StoriesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface StoriesApiService {

    /**
     * listId is encoded into the path. A null pageAfter is dropped, so the request carries only
     * page[size].
     */
    @GET("eco/user/all/saved-stories/api/v1/lists/{listId}/stories")
    suspend fun getAllStoriesByLists(
        @Path("listId") listId: String,
        @Query("page[after]") pageAfter: String?,
        @Query("page[size]") pageSize: Int,
    ): GetStoriesListResponse

    /**
     * getLists takes a page size but no cursor, so it always reads a single page of lists.
     */
    @GET("eco/user/all/saved-stories/api/v1/lists")
    suspend fun getLists(
        @Query("page[size]") pageSize: Int
    ): StoriesListResponse

    @POST("eco/user/all/saved-stories/api/v1/stories")
    suspend fun createStory(
        @Body storiesRequestBody: StoriesRequestBody
    ): StoriesResponse

    @PUT("eco/user/all/saved-stories/api/v1/stories/bulk-update")
    suspend fun bulkUpdateStories(
        @Body bulkUpdateStoriesRequest: BulkUpdateStoriesRequest
    ): BulkUpdateStoriesResponse

    /**
     * Response<Unit> lets callers check the status; contentId is encoded into one path segment.
     */
    @DELETE("eco/user/all/saved-stories/api/v1/stories/{contentId}")
    suspend fun deleteStory(@Path("contentId") contentId: String): Response<Unit>

    @POST("eco/user/all/saved-stories/api/v1/stories/bulk-find")
    suspend fun bulkFindStories(
        @Body storiesContentIds: StoriesContentIds,
    ): BulkFindStoriesResponse
}
