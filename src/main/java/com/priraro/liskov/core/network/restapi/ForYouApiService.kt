/*
 * Calls the bff endpoints behind the For You screens: followed topics, the main feed, setup since
 * the last visit, all topics, alert settings and articles for followed topics. Every method sends
 * Cache-Control: no-cache, is marked RequiresSubscription and returns a parsed model, so a non-2xx
 * reply throws.
 */
package com.priraro.liskov.core.network.restapi

import androidx.annotation.Keep
import com.priraro.liskov.core.network.model.feed.FeedApiResponse
import com.priraro.liskov.core.network.model.foryou.AlertsConfigurationResponse
import com.priraro.liskov.core.network.model.foryou.ArticlesForTopicsYouFollowResponse
import com.priraro.liskov.core.network.model.foryou.ForYouAllTopicsApiResponse
import com.priraro.liskov.core.network.model.foryou.ForYouApiResponse
import com.priraro.liskov.core.network.model.foryou.SetupResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

@Keep
interface ForYouApiService {

    /**
     * cursor and topic_feed_ordering default to null, and Retrofit omits null queries, so
     * getMyTopics(20) sends only ?limit=20.
     */
    @Headers("Cache-Control: no-cache")
    @RequiresSubscription
    @GET("eco/user/all/bff/api/v1/topics/my")
    suspend fun getMyTopics(
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String? = null,
        @Query("topic_feed_ordering") topicFeedOrdering: String? = null,
    ): ForYouApiResponse

    /**
     * Every argument is optional, and only non-null ones are sent. Booleans go out as true or
     * false, and subscriptionType becomes the X-Subscription-Type header, not a query value.
     * getFeed() with no arguments sends a bare GET.
     */
    @Headers("Cache-Control: no-cache")
    @RequiresSubscription
    @GET("eco/user/all/bff/api/v1/feed")
    suspend fun getFeed(
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: String? = null,
        @Query("unexpected_reads") unexpectedReads: Boolean? = null,
        @Query("merged_piy") mergedPiy: Boolean? = null,
        @Header("X-Subscription-Type") subscriptionType: String? = null,
        @Query("play") play: Boolean? = null,
        @Query("recommended_episodes") recommendedEpisodes: Boolean? = null,
        @Query("most_popular") mostPopular: Boolean? = null,
    ): FeedApiResponse

    @Headers("Cache-Control: no-cache")
    @RequiresSubscription
    @GET("eco/user/all/bff/api/v1/setup")
    suspend fun getSetup(
        @Query("last_visit") lastVisit: String
    ): SetupResponse

    @Headers("Cache-Control: no-cache")
    @RequiresSubscription
    @GET("eco/user/all/bff/api/v1/topics/all")
    suspend fun getAllTopics(): ForYouAllTopicsApiResponse

    @Headers("Cache-Control: no-cache")
    @RequiresSubscription
    @GET("eco/user/all/bff/api/v1/alerts/manage")
    suspend fun getAlertsConfiguration(): AlertsConfigurationResponse

    /**
     * A null limit sends no limit parameter at all.
     */
    @Headers("Cache-Control: no-cache")
    @RequiresSubscription
    @GET("eco/user/all/bff/api/v1/topics/followed/articles")
    suspend fun getFollowedTopicsArticles(
        @Query("limit") limit: Int?
    ): ArticlesForTopicsYouFollowResponse
}
