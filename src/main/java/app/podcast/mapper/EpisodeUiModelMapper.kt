/*
 * A show's episode as the podcast screens' rows show it: its audio's length as minutes and
 * seconds, its first publication as a day, a played-through episode as completed, a downloaded
 * one as downloaded, and its related article (the one given, else its own).
 */
package app.podcast.mapper

import app.podcast.ui.EpisodeUiModel
import app.task2.DownloadState2
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import podcast.Episode

fun Episode.toEpisodeUiModel(relatedArticleId: String?): EpisodeUiModel {
    val durationMs = audio?.duration ?: 0L
    val totalSeconds = durationMs / 1000
    val published = runCatching {
        OffsetDateTime.parse(dateFirstPublished.ifBlank { datePublished })
            .format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH))
    }.getOrDefault("")
    return EpisodeUiModel(
        episodeId = id,
        episodeTegId = tegID,
        title = title,
        audioId = audio?.id,
        audioDurationFormatted = String.format(Locale.ENGLISH, "%d:%02d", totalSeconds / 60, totalSeconds % 60),
        publishedDateFormatted = published,
        showAudioButton = showAudioButton,
        completed = isListened,
        downloadStatus = if (isDownloaded) DownloadState2.DOWNLOADED else DownloadState2.NOT_DOWNLOADED,
        downloadProgress = if (isDownloaded) 1f else 0f,
        imageUrl = image?.url,
        teaserImageUrl = teaserImage?.url,
        articleId = relatedArticleId ?: articleId,
        isPremiumPodcast = isPremiumPodcast,
        datePublishedRaw = datePublished,
        mediaType = mediaType,
        description = description,
        isPlayable = isPlayable,
    )
}
