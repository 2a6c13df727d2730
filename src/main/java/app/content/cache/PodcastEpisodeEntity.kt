/*
 * Holds the cached fields of one podcast episode. Its dates are kept as plain strings, while its
 * audio and images use the imported Audio and Image model objects.
 */
package app.content.cache

import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.Image

/**
 * The URL, audio, images and media type may be null, but season and episodeNo are non-null Ints,
 * so any absent value must be filled with a default.
 */
data class PodcastEpisodeEntity(
    val id: String,
    val tegID: String,
    val title: String,
    val episodeType: String,
    val episodeUrl: String?,
    val datePublished: String,
    val dateFirstPublished: String,
    val dateRevised: String,
    val dateModified: String,
    val audioId: String?,
    val audio: Audio?,
    val image: Image?,
    val initialPodcastId: String?,
    val read: Boolean,
    val listened: Boolean,
    val season: Int,
    val episodeNo: Int,
    val isPremiumPodcast: Boolean,
    val mediaType: String?,
    val description: String,
    val teaserImage: Image?,
    val updatedAt: Long,
)
