/*
 * Builds the player's tracks from an article's narration or a podcast episode. An article track
 * streams the article's audio and keeps its listening progress as the start; an episode track
 * streams the episode's audio (its downloaded file first), starts where it was left, lasts as long
 * as it was last heard to last or else as its audio says, and keeps the episode's chapters.
 */
package trackmapping

import items.ArticleItem
import podcasts.PodcastEpisode
import podcasts.PodcastShow
import tracks.Track
import audio.model.AudioTrack

fun toArticleTrack(item: ArticleItem, sourceType: String, status: Int, index: Int, queueStatus: Int): Track {
    val audio = item.audio
    val durationMs = audio?.duration ?: 0L
    return Track(
        id = item.id,
        contentId = item.id,
        url = audio?.url.orEmpty(),
        type = "article",
        title = item.title,
        imageUrl = item.imageUrl,
        sourceType = sourceType,
        index = index,
        status = if (status != 0) status else queueStatus,
        startPositionMs = durationMs * item.progress / 100,
        durationMs = durationMs
    )
}

fun toEpisodeTrack(
    episode: PodcastEpisode,
    show: PodcastShow,
    sourceType: String,
    index: Int,
    status: Int,
    playlistType: String,
    episodeStatus: Int,
    queueStatus: Int,
    isUnifiedShowPage: Boolean
): Track {
    val stored = episode.episode
    val url = stored.localPath ?: stored.audio?.url.orEmpty()
    return Track(
        id = episode.id,
        contentId = stored.articleId ?: episode.id,
        url = url,
        type = if (stored.mediaType == "VIDEO") "video" else "episode",
        title = stored.title,
        imageUrl = stored.image?.url ?: show.imageUrl,
        sourceType = sourceType,
        playlistType = playlistType,
        index = index,
        status = if (episodeStatus != 0) episodeStatus else if (status != 0) status else queueStatus,
        startPositionMs = stored.playbackPosition,
        durationMs = stored.playbackDuration ?: stored.audio?.duration ?: 0L,
        showId = show.id,
        showTitle = show.title,
        isUnifiedShowPage = isUnifiedShowPage,
        chapters = stored.chapters
    )
}

/**
 * The track as the player's analytics reporters (playback.analytics) read it: its id, audio, titles,
 * show, place in the queue and length; a track that the listener queued himself has the custom
 * queue's rate mode (1), any other the fixed one's (2).
 */
fun Track.toAudioTrack(): AudioTrack = AudioTrack(
    trackId = id,
    audioContentType = 0,
    lastPlaybackPosition = startPositionMs,
    audioId = contentId,
    audioUrl = url,
    title = title,
    sectionTitle = showTitle.orEmpty(),
    collectionId = showId.orEmpty(),
    collectionTitle = showTitle.orEmpty(),
    collectionType = playlistType,
    collectionPosition = 0,
    contentPosition = index,
    contentTag = sourceType,
    imageUrl = imageUrl,
    datePublished = "",
    dateRevised = "",
    duration = durationMs,
    contentSource = null,
    leadFormat = type,
    audioQueueType = 0,
    queueTypeOrigin = if (playlistType == "custom") 1 else 2,
    contentCategoryType = type,
    assetId = null,
    sectionBrand = null,
    isAiNarrationFallback = aiNarrationFallback,
)
