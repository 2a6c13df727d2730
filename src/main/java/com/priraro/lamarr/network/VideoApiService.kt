package com.priraro.lamarr.network

import com.priraro.lamarr.core.models.PlaylistData

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoApiService {
  /**
   * The leading slash resolves from the host root and ignores any path in Retrofit's base URL. A
   * null authToken sends no Authorization header.
   */
  @GET("/playback/playlists/{playlistId}")
  suspend fun getPlaylist(
    @Path("playlistId") playlistId: String,
    @Query("limit") limit: Int,
    @Query("offset") offset: Int,
    @Header("Authorization") authToken: String?,
    @Header("x-teg-contact-id") contactId: String,
    @Header("x-teg-sf-client-id") clientId: String
  ): PlaylistData
}
