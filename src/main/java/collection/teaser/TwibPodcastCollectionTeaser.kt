/*
 * A collection teaser tied to a single AudioContent podcast episode.
 */
package collection.teaser

import app.model.article.AudioContent

data class TwibPodcastCollectionTeaser(
    override val defaultCollectionTeaser: DefaultCollectionTeaser,
    val podcastEpisode: AudioContent
) : CollectionTeaser, CollectionTeaserBase {
    /**
     * Uses the data class copy, so podcastEpisode is kept.
     */
    override fun copyWith(defaultCollectionTeaser: DefaultCollectionTeaser) =
        copy(defaultCollectionTeaser = defaultCollectionTeaser)
}
