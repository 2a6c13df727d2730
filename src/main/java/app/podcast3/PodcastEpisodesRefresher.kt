/*
 * The store side of the podcast repository that the start's prefetch uses: the newest page of each
 * show's episodes, and one episode by its id (the featured podcast's), fetched from the server
 * (RemotePodcastShowLoader) and kept in the app database's episodes table, where the download
 * queue finds them (app.download3.DownloadAssetResolver). Episodes already kept are merged, so a
 * listened or downloaded mark stays.
 */
package app.podcast3

import app.content3.EpisodeDao
import app.db.entity.PodcastEpisodeEntity
import podcast.Episode
import podcast.Podcast

class PodcastEpisodesRefresher(
    private val showLoader: RemotePodcastShowLoader,
    private val episodeDao: EpisodeDao,
) {
    /**
     * Each show's first page of episodes, in the show's order; true when every show's page was
     * fetched (an empty page stores nothing), false when any fetch failed (the others are kept).
     */
    suspend fun refresh(shows: List<Podcast>): Boolean {
        var allFetched = true
        for (show in shows) {
            val episodes = showLoader.fetchShowEpisodes(show.id, show.slug, show.podcastType, 1, EPISODES_PAGE_SIZE, null)
                .getOrElse { allFetched = false; continue }
            if (episodes.isNotEmpty()) episodeDao.saveEpisodes(ArrayList(episodes.map { it.toEntity() }), true)
        }
        return allFetched
    }

    /** The episode with [episodeId], kept; a failed fetch is a failure. */
    suspend fun refreshEpisode(episodeId: String): Result<Unit> =
        showLoader.getEpisode(episodeId).mapCatching { episodeDao.saveEpisodes(arrayListOf(it.toEntity()), true) }

    private fun Episode.toEntity() = PodcastEpisodeEntity(
        id, tegID, title, episodeType, episodeUrl, datePublished, dateFirstPublished, dateRevised, dateModified,
        audio?.id, audio, image, podcastId, false, false, season, episodeNo, isPremiumPodcast, mediaType,
        description, teaserImage, System.currentTimeMillis(),
    )

    private companion object {
        /** A guess: the first commit's page size for the prefetch stands nowhere. */
        const val EPISODES_PAGE_SIZE = 10
    }
}
