/*
 * Stores one fetched page of a podcast's episodes for paging. A refresh first clears old remote
 * keys, then the page gets paging keys, local saved and download flags, and its episodes, segments
 * and external ids are written in that order.
 */
package app.podcast3

import androidx.paging.LoadType
import app.content.cache.EpisodeRemoteKeys
import app.datastore.saveSegments
import app.mapping.toEpisodeEntities
import app.podcast.AudioItemBundle
import app.podcast.EpisodeExternalId

class EpisodeListLoader(
        private val loadType: LoadType,
        private val initialPodcastId: Int?,
        private val podcastEpisodeRepository: PodcastEpisodeRepository,
        private val podcastName: String,
        private val pageSize: Int,
        private val networkEpisodes: List<AudioItemBundle>
) {
    suspend fun load() {
        with(podcastEpisodeRepository) {
            // With a podcast id, keys are dropped only for that podcast's episodes under this
            // name; without one, for every episode stored under the name.
            if (loadType == LoadType.REFRESH) {
                // Drop the remote keys of the episodes stored so far
                initialPodcastId?.let { podcastId ->
                    podcastEpisodesDao.queryEpisodesOrderedByDate(podcastName, podcastId).map {
                        podcastEpisodesRemoteKeysDao.deleteByEpisodeId(it.id)
                    }
                } ?: podcastEpisodesDao.queryEpisodesByPodcast(podcastName).map {
                    podcastEpisodesRemoteKeysDao.deleteByEpisodeId(it.id)
                }
            }

            // pageSize is used as the page key: for page 3, prev is 2 and next is 4. Page 1 has no
            // previous page, and an empty fetch has no next page.
            val prevKey = if (pageSize == 1) null else pageSize - 1
            val nextKey = if (networkEpisodes.isEmpty()) null else pageSize + 1
            podcastEpisodesRemoteKeysDao.insert(
                networkEpisodes.map {
                    // Every episode on the page shares the same keys; the last flag records
                    // whether the load was scoped to a podcast id.
                    EpisodeRemoteKeys(it.episode.id, prevKey, nextKey, initialPodcastId != null)
                }
            )

            // Merge the local saved and download state into the fetched episodes
            val episodes = networkEpisodes.map { bundle ->
                val episode = bundle.episode
                val isSaved = savedEpisodesRepository.isSaved(episode.contentId)
                val isEpisodeDownloaded = downloadRepository.isEpisodeDownloaded(episode.contentId)
                val audio = episode.audio
                // An episode counts as downloaded if either the episode itself or its audio file
                // is; with no audio only the episode check applies.
                val isAudioDownloaded = if (audio != null) {
                    downloadRepository.isAudioDownloaded(audio.id)
                } else {
                    false
                }
                AudioItemBundle(
                    episode.copy(
                        podcastName = podcastName,
                        isSaved = isSaved,
                        isDownloaded = isEpisodeDownloaded || isAudioDownloaded
                    ),
                    bundle.segments
                )
            }

            podcastEpisodesDao.insertEpisodes(episodes.map { it.episode }.toEpisodeEntities())

            episodes.forEach { bundle ->
                val segments = bundle.segments
                if (segments != null) {
                    // Segments are keyed by the audio url, which is null when the episode has no
                    // audio.
                    episodeSegmentsDao.saveSegments(bundle.episode.audio?.url, segments)
                }
            }

            externalIdStore.saveExternalIds(
                episodes.mapNotNull { bundle ->
                    val episode = bundle.episode
                    // Episodes without an external id are left out.
                    episode.externalId?.let { EpisodeExternalId(episode.id, it) }
                }
            )
        }
    }
}
