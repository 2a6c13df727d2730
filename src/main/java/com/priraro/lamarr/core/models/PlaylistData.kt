/*
 * Wraps a playlist with its metadata and links; only the playlist is publicly readable.
 */
package com.priraro.lamarr.core.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistData(
    val data: Playlist,
    private val meta: Meta,
    private val links: Link?
)
