/*
 * Matches a download request whose episode id equals the id given at construction.
 */
package com.priraro.lamarr.features.podcastdownloader

internal class EpisodeIdFailedPredicate(
    private val episodeId: String,
) : Function1<PodcastEpisodeDownloadRequest, Boolean> {
    override fun invoke(request: PodcastEpisodeDownloadRequest): Boolean {
        return request.episodeId == episodeId;
    }

}
