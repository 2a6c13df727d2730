/*
 * Describes a single audio track as one immutable value, combining its playback state, content
 * metadata, collection placement and queue details. It implements PlaybackSession and MediaItem
 * and supplies their overridden members from constructor fields: trackId, order,
 * lastPlaybackPosition, duration, contentTag, showType and isAiNarrationFallback.
 */
package audio.model

import media.MediaItem
import podcast.PodcastRecommenderMetadata
import sh0.PlaybackSession

/**
 * As a data class, equals, hashCode and copy() cover every constructor field. Omitted arguments
 * default to order -1, lastPlaybackPosition 0, updatedAt -1 and isPremiumPodcast true. Every other
 * Boolean flag defaults to false, and nullable fields with defaults start as null.
 */
data class AudioTrack(
    override val trackId: String,
    val audioContentType: Int,
    override val order: Int = -1,
    override val lastPlaybackPosition: Long = 0,
    val isActive: Boolean = false,
    val listened: Boolean = false,
    val isDownloaded: Boolean = false,

    val audioId: String?,
    val audioUrl: String,
    val title: String,
    val sectionTitle: String,

    val collectionId: String,
    val collectionTitle: String,
    val collectionType: String = "",
    val collectionPosition: Int,
    val contentPosition: Int,

    val sourcePosition: Int? = null,
    override val contentTag: String = "",
    val imageUrl: String?,
    val datePublished: String,
    val dateRevised: String,
    override val duration: Long,
    val contentSource: String?,
    val leadFormat: String,
    val editionId: String = "",
    val editionDate: String = "",
    val updatedAt: Long = -1,
    val audioQueueType: Int,
    val queueTypeOrigin: Int? = null,
    val read: Boolean = false,
    val isAiGenerated: Boolean = false,
    val isAiGeneratedBrirarixHistory: Boolean? = null,
    val isPremiumPodcast: Boolean = true,
    val isLive: Boolean = false,
    val isTrailer: Boolean = false,
    val contentCategoryType: String,
    val assetId: String?,
    val sectionBrand: String?,
    override val showType: String? = null,
    val narrationArticleId: String? = null,
    override val isAiNarrationFallback: Boolean = false,
    val podcastRecommenderMetadata: PodcastRecommenderMetadata? = null,
) : PlaybackSession, MediaItem
