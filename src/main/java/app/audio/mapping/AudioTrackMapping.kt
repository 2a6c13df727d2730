/*
 * The track that an inline autoplay slot (app.teaser.state.AutoplayController) plays for its
 * content: an article teaser's audio, or a podcast episode's.
 */
package app.audio.mapping

import app.content.feed.ArticleTeaser
import audio.model.AudioTrack
import podcast.Episode
import podcast.Podcast

fun teaserToAudioTrack(
    teaser: ArticleTeaser,
    contentTag: String,
    audioContentType: Int,
    contentPosition: Int,
    audioQueueType: Int,
): AudioTrack = AudioTrack(
    trackId = teaser.id,
    audioContentType = audioContentType,
    audioId = teaser.audio?.id,
    audioUrl = teaser.audio?.url.orEmpty(),
    title = teaser.title,
    sectionTitle = teaser.sectionTitle,
    collectionId = "",
    collectionTitle = "",
    collectionPosition = teaser.collectionCount,
    contentPosition = contentPosition,
    contentTag = contentTag,
    imageUrl = teaser.imageUrl,
    datePublished = teaser.datePublished,
    dateRevised = teaser.dateRevised,
    duration = teaser.audio?.duration ?: 0L,
    contentSource = null,
    leadFormat = teaser.leadFormat.name,
    audioQueueType = audioQueueType,
    isAiGenerated = teaser.isAiGenerated,
    isPremiumPodcast = teaser.isPremiumPodcast,
    contentCategoryType = teaser.contentType.name,
    assetId = teaser.audio?.assetId,
    sectionBrand = teaser.showBrand,
    showType = teaser.showType,
)

fun podcastToAudioTrack(
    episode: Episode,
    podcast: Podcast,
    contentTag: String,
    contentPosition: Int,
    audioContentType: Int,
    collectionType: String,
    collectionPosition: Int,
    audioQueueType: Int,
): AudioTrack = AudioTrack(
    trackId = episode.id,
    audioContentType = audioContentType,
    lastPlaybackPosition = episode.playbackPosition,
    listened = episode.isListened,
    isDownloaded = episode.isDownloaded,
    audioId = episode.audio?.id,
    audioUrl = episode.audio?.url.orEmpty(),
    title = episode.title,
    sectionTitle = podcast.title,
    collectionId = podcast.id,
    collectionTitle = podcast.title,
    collectionType = collectionType,
    collectionPosition = collectionPosition,
    contentPosition = contentPosition,
    contentTag = contentTag,
    imageUrl = episode.image?.url,
    datePublished = episode.datePublished,
    dateRevised = episode.dateRevised,
    duration = episode.audio?.duration ?: 0L,
    contentSource = null,
    leadFormat = "podcast",
    audioQueueType = audioQueueType,
    isPremiumPodcast = episode.isPremiumPodcast,
    contentCategoryType = episode.mediaType.orEmpty(),
    assetId = episode.audio?.assetId,
    sectionBrand = podcast.showBrand,
)
