/*
 * Merges an episode fetched again with its stored row before the row is written (EpisodeDao's
 * refresh and save): the fetched values win wherever they are set, the stored row fills the gaps
 * (a missing URL, audio, image, podcast, media type or teaser; an empty description unless the
 * fetch is a preview; a season or number of -1), and the reader's read and listened marks are
 * kept from the stored row. A new episode is written as fetched.
 */
package app.content3

import app.db.entity.PodcastEpisodeEntity

object EpisodeMerge {

    fun mergeEpisodes(fetched: PodcastEpisodeEntity, stored: PodcastEpisodeEntity?, isPreview: Boolean): PodcastEpisodeEntity {
        if (stored == null) return fetched
        // Audio and its id come from one side together, so they never mix.
        val hasAudio = fetched.audio != null
        return fetched.copy(
            episodeUrl = fetched.episodeUrl ?: stored.episodeUrl,
            audioId = if (hasAudio) fetched.audioId else stored.audioId,
            audio = if (hasAudio) fetched.audio else stored.audio,
            image = fetched.image ?: stored.image,
            initialPodcastId = fetched.initialPodcastId ?: stored.initialPodcastId,
            read = stored.read,
            listened = stored.listened,
            season = if (fetched.season == -1) stored.season else fetched.season,
            episodeNo = if (fetched.episodeNo == -1) stored.episodeNo else fetched.episodeNo,
            mediaType = fetched.mediaType ?: stored.mediaType,
            description = if (isPreview || fetched.description.isNotEmpty()) fetched.description else stored.description,
            teaserImage = fetched.teaserImage ?: stored.teaserImage,
        )
    }
}
