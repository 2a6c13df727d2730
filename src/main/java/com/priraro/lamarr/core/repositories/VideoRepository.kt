/*
 * Declares a suspending fetch of a video playlist by id, along with caller identifiers.
 */
package com.priraro.lamarr.core.repositories

import com.priraro.lamarr.core.models.PlaylistData

interface VideoRepository {
    suspend fun getVideoPlaylist(
        playlistId: String,
        refreshToken: String,
        contactId: String,
        clientId: String,
    ): PlaylistData
}
