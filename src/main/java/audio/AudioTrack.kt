/*
 * Describes one playable track as a MediaItem, combining what it plays, where it sits in its
 * collection and queue, and its listening state.
 */
package audio

import podcast.PodcastRecommenderMetadata
import media.MediaItem

/**
 * By default, order and updatedAt start at -1, lastPlaybackPosition at 0, the boolean flags at
 * false and the optional fields at null; isPremiumPodcast alone defaults to true. All fields are
 * vals, so a changed state, such as a new playback position, needs a new instance made with
 * copy().
 */
data class AudioTrack(
    val trackId: String,
    val audioContentType: Int,
    val order: Int = -1,
    val lastPlaybackPosition: Long = 0L,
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
    val contentTag: String = "",
    val imageUrl: String?,
    val datePublished: String,
    val dateRevised: String,
    val duration: Long,
    val contentSource: String?,
    val leadFormat: String,
    val editionId: String = "",
    val editionDate: String = "",
    val updatedAt: Long = -1L,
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
    val showType: String? = null,
    val narrationArticleId: String? = null,
    val podcastRecommenderMetadata: PodcastRecommenderMetadata? = null,
    val isAiNarrationFallback: Boolean = false,
): MediaItem
