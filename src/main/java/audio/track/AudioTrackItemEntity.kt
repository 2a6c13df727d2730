/*
 * Describes one audio track as an immutable record. It pairs queue and playback state (order,
 * lastPlaybackPosition, isActive, listened, audioQueueType) with content and collection metadata,
 * and an optional nested AudioTrackPodcastRecommenderEntity.
 */
package audio.track

/**
 * As a data class, equals and hashCode compare every constructor field, so two items with the same
 * trackId but a different lastPlaybackPosition or updatedAt are unequal. Since every field is a
 * val, an update means building a new instance with copy().
 */
data class AudioTrackItemEntity(
    val trackId: String,
    val audioContentType: Int,
    val order: Int,
    val lastPlaybackPosition: Long,
    val isActive: Boolean,
    val listened: Boolean,
    val assetId: String?,
    val audioId: String?,
    val audioUrl: String,
    val title: String,
    val sectionTitle: String,
    val collectionId: String,
    val collectionTitle: String,
    val collectionType: String,
    val collectionPosition: Int,
    val contentPosition: Int,
    val sourcePosition: Int?,
    val contentTag: String,
    val imageUrl: String?,
    val duration: Long,
    val datePublished: String,
    val dateRevised: String,
    val contentSource: String?,
    val leadFormat: String,
    val editionId: String,
    val editionDate: String,
    val updatedAt: Long,
    val audioQueueType: Int,
    val queueTypeOrigin: Int?,
    val read: Boolean,
    val isAiGenerated: Boolean,
    val isPremiumPodcast: Boolean,
    val isLive: Boolean,
    val isTrailer: Boolean,
    val contentCategoryType: String,
    val sectionBrand: String?,
    val showType: String?,
    val narrationArticleId: String?,
    val podcastRecommender: AudioTrackPodcastRecommenderEntity?
)
