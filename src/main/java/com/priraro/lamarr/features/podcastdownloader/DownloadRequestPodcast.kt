package com.priraro.lamarr.features.podcastdownloader

/**
 * DownloadRequestPodcast
 *      id: The id
 *      origin: The origin of the request
 */
data class DownloadRequestPodcast(
    val id: String,
    val origin: String
)
