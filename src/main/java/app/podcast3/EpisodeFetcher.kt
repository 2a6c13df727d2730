/*
 * Looks up one episode by id and returns it untyped, or null when no source has it. The kind value
 * decides whether only the local episode table is read.
 */
package app.podcast3

import app.datastore.requestAndAwait
import app.mapping.toPlayableItem

class EpisodeFetcher(
    private val repository: PodcastEpisodeRepository,
    private val episodeId: String,
    private val kind: Int,
) {
    suspend fun fetch(): Any? {
        // Kind 0 never falls through to the repository or data store, even when the row is
        // missing.
        if (kind == 0) {
            return repository.podcastEpisodesDao.getEpisodeById(episodeId)?.let { podcastEpisode ->
                podcastEpisode.toPlayableItem()
            }
        }

        val episodeRecord = repository.loadEpisode(episodeId)
        if (episodeRecord != null) {
            return episodeRecord
        }

        // Not known locally: ask the data store, a failed request yields null
        return requestAndAwait(
            repository.podcastEpisodeSingleDataStore,
            episodeId
        ).getOrNull()?.item?.episode
    }
}
