/*
 * Pairs podcast metadata with one of its episodes as a content feed entry whose click source
 * defaults to TWIB_PODCAST_EPISODE.
 */
package app.home.collection

import app.home.model.ArticleClickSource
import app.podcast.AudioMetadata
import app.podcast.AudioRecord

data class CollectionPodcastEpisodeItem(
    val podcast: AudioMetadata,
    val episode: AudioRecord,
    override val type: ArticleClickSource = ArticleClickSource.TWIB_PODCAST_EPISODE,
    val position: Int = 0
) : ContentFeedState
