/*
 * Fetches the first page of a video playlist from VideoApiService. The page size comes from remote
 * configuration, and a bearer auth value is added only when a refresh token is supplied.
 */
package com.priraro.lamarr.core.repositories

import com.priraro.lamarr.core.models.PlaylistData
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService
import com.priraro.lamarr.network.VideoApiService

class VideoRepositoryImpl(
    private val videoApiService: VideoApiService,
    private val remoteConfigurationService: RemoteConfigurationService,
) : VideoRepository {
    companion object {
        /**
         * Every request starts at the beginning of the playlist; no other offset is ever passed.
         */
        private const val DEFAULT_OFFSET = 0
    }

    override suspend fun getVideoPlaylist(
        playlistId: String,
        refreshToken: String,
        contactId: String,
        clientId: String,
    ): PlaylistData {
        val auth =
            when {
                // An empty token yields a null auth value rather than a bare "Bearer " string.
                refreshToken.isNotEmpty() -> "Bearer $refreshToken"
                else -> null
            }
        return videoApiService.getPlaylist(
            playlistId,
            limit = remoteConfigurationService.getVideoCarouselPageSize().toInt(),
            offset = DEFAULT_OFFSET,
            authToken = auth,
            contactId = contactId,
            clientId = clientId,
        )
    }
}
