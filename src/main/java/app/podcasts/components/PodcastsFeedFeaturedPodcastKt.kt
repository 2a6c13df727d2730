/*
 * Turns a FeaturedPodcast and its episode item into display values and hands them to
 * PodcastFeaturedCard, which renders the featured card. Text fields fall back to alternatives when
 * blank, resume progress comes from the last playback position and duration, and the card's accent
 * colour depends on whether this episode is the active track.
 */
package app.podcasts.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.priraro.lamarr.R

import app.podcast.detail.PodcastFeaturedCard
import app.shared.util.AppUtils
import app.shared.util.IdMatcher
import app.math.MathUtils
import app.task2.DownloadState2
import app.theme.Dimens
import app.podcasts.feed.FeaturedPodcast
import media.MediaUtils
import androidx.compose.foundation.shape.RoundedCornerShape as RoundedCornerShapeDp

/**
 * 精选播客卡片。
 *
 * @param item 精选数据
 * @param activeAudioTrackId 当前正在播放的音轨 ID
 * @param activeColor 该条目为当前音轨时传给卡片的值
 * @param onPlayClick 点击播放或下载时的回调
 * @param onCardClick 点击卡片时的回调
 * @param modifier 额外的 Modifier
 */
@Composable
fun PodcastsFeedFeaturedPodcast(
    item: FeaturedPodcast,
    activeAudioTrackId: String,
    activeColor: Int,
    onPlayClick: () -> Unit,
    onCardClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    val podcastItem = item.item
    val currentPosition = item.lastPlaybackPosition
    val lastDuration = item.lastPlaybackDuration
    // Non-positive durations become null, so durationText ends up empty rather than a formatted
    // zero.
    val audioDuration = AppUtils.getDurationMillis(podcastItem).takeIf { it > 0 }
    val durationText = audioDuration?.let(MediaUtils::formatMillis).orEmpty()
    val resumeRatio = MathUtils.safeRatio(currentPosition, lastDuration)
    // The resume row appears only for episodes not yet marked listened whose ratio passes
    // MathUtils.isInRange.
    val showResume = !item.listened && MathUtils.isInRange(resumeRatio)
    val remainingText = MathUtils.nonNegativeDiff(currentPosition, lastDuration).let(MediaUtils::formatMillis)
    val audioSource = AppUtils.getAudioSource(podcastItem)
    // The active colour applies when the audio source equals the active track id exactly or
    // IdMatcher accepts the pair; otherwise 0 is passed.
    val featuredIndicatorColor = if (audioSource == activeAudioTrackId || IdMatcher.matches(audioSource, activeAudioTrackId)) activeColor else 0

    val fallbackSeriesName = stringResource(R.string.podcasts_featured_new_special_series)
    // A null, empty or whitespace-only headline such as "  " falls back to the localized string
    // resource.
    val seriesName = item.headline?.takeIf { it.isNotBlank() } ?: fallbackSeriesName
    val episodeTitle = AppUtils.getDisplayName(podcastItem)
    val hasEpisodeTitle = podcastItem.flyTitle?.isNotBlank() == true || podcastItem.show?.title?.isNotBlank() == true
    // Description prefers a non-blank description; otherwise it uses the raw title only when a
    // non-blank fly title or show title exists, and an empty string when neither holds.
    val episodeDescription = podcastItem.description?.takeIf { text -> text.isNotBlank() } ?: (if (hasEpisodeTitle) podcastItem.title else null).orEmpty()

    // Download state is always NOT_DOWNLOADED here, and the download and play buttons share the
    // same onPlayClick callback.
    PodcastFeaturedCard(
        title = seriesName,
        subTitle = episodeTitle,
        description = episodeDescription,
        bodyPreview = AppUtils.parseContent(podcastItem, true),
        durationText = durationText,
        progress = AppUtils.getDisplayTitle(podcastItem),
        played = item.listened,
        downloadState = DownloadState2.NOT_DOWNLOADED,
        showResume = showResume,
        resumeText = remainingText,
        resumeProgress = resumeRatio,
        onDownloadClick = onPlayClick,
        onPlayClick = onPlayClick,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShapeDp(Dimens.cardCornerRadius))
            .testTag("featured-podcast-card"),
        featuredIndicatorColor = featuredIndicatorColor,
        onClick = onCardClick,
    )
}
