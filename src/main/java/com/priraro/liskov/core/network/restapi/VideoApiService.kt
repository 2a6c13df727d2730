/*
 * Declares suspend Retrofit calls for video content: a home feed, paged playlists, and single
 * videos fetched by id or by key, each decoded into its model type.
 */
package com.priraro.liskov.core.network.restapi

import com.priraro.liskov.core.network.model.video.VideoData
import com.priraro.liskov.core.network.model.video.VideoHomeFeedData
import com.priraro.liskov.core.network.model.video.VideoPlaylistData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoApiService {

    @GET("/home-feed")
    suspend fun getVideoHomeFeed(
        @Query("playlist_limit") playlistLimit: Int,
    ): VideoHomeFeedData

    /**
     * The limit and offset values page through the playlist, and nothing in this interface sets
     * defaults or bounds for them.
     */
    @GET("/playback/playlists/{playlistId}")
    suspend fun getVideoPlaylist(
        @Path("playlistId") playlistId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): VideoPlaylistData

    @GET("/playback/videos/{videoId}")
    suspend fun getVideoById(
        @Path("videoId") videoId: String,
    ): VideoData

    /**
     * The literal key: prefix stays in the path, and Retrofit URL-encodes only the substituted
     * value.
     */
    @GET("/playback/videos/key:{videoKey}")
    suspend fun getVideoByKey(
        @Path("videoKey") videoKey: String,
    ): VideoData
}
