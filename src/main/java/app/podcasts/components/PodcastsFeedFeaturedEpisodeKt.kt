/*
 * Builds the featured-episode card for the podcasts feed from a FeaturedEpisode and the current
 * playback and download state. It first derives the display values: the formatted duration, the
 * playback ratio, the remaining time, the play-button state, and the download state and progress.
 * It then lays out an optional header and the card in a column. The play-button state depends on
 * whether the episode's audio source is the active track. Clicks are forwarded unchanged to the
 * caller's callbacks.
 */
package app.podcasts.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import app.shared.util.AppUtils
import app.math.MathUtils
import app.task2.DownloadRequestStatus
import app.task2.DownloadState2
import app.podcast.detail.PodcastFeaturedCard
import app.podcasts.feed.FeaturedEpisode
import app.theme.Dimens
import app.ui.collection.CollectionHeader
import audio.IdMatcher
import media.MediaUtils
import androidx.compose.foundation.shape.RoundedCornerShape as RoundedCornerShapeDp

@Composable
fun PodcastsFeedFeaturedEpisode(
    item: FeaturedEpisode,
    featuredEpisodeDownloadRequestStatus: DownloadRequestStatus?,
    activeAudioTrackId: String,
    playErrorState: Int,
    onCardClick: () -> Unit,
    onPlayClick: () -> Unit,
    onDownloadClick: () -> Unit,
    modifier: Modifier = Modifier,
    shouldAnnounceContentSlugHeader: Boolean = false,
) {
    val featuredEpisode = item.item
    val duration = item.lastPlaybackDuration
    val runTime = item.lastPlaybackPosition
    // The duration label is empty unless the episode's duration is positive, so a zero or negative
    // duration shows no text.
    val durationText = AppUtils.getDurationMillis(featuredEpisode)
        .takeIf { it > 0L }
        ?.let { MediaUtils.formatMillis(durationMillis = it) }
        .orEmpty()
    // This one ratio both decides whether progress is shown and is passed to the card as
    // remainingProgress.
    val safeRatio = MathUtils.safeRatio(duration, runTime)
    // Progress appears only for an episode not yet listened to whose ratio passes
    // MathUtils.isInRange.
    val showPlaybackInfo =
        !item.listened && MathUtils.isInRange(safeRatio)
    // The remaining-time text is computed even when showPlaybackInfo is false; the card receives
    // both values.
    val remainingTimeText =
        MediaUtils.formatMillis(durationMillis = MathUtils.nonNegativeDiff(duration, runTime))
    val audioSource = AppUtils.getAudioSource(featuredEpisode)
    // An episode that is not the active track always gets state 2; the active one uses the given state
    val featuredEpisodePlayControlState =
        if (audioSource != activeAudioTrackId && !IdMatcher.matches(audioSource, activeAudioTrackId)) {
            2
        } else {
            playErrorState
        }

    // A missing status record is treated as NOT_DOWNLOADED.
    val featuredEpisodeDownloadState = featuredEpisodeDownloadRequestStatus?.status
        ?: DownloadState2.NOT_DOWNLOADED
    // Progress arrives as a percentage and is scaled to a fraction, so 45 becomes 0.45, and a null
    // record gives 0f.
    val downloadProgress = (featuredEpisodeDownloadRequestStatus?.progress ?: 0) / 100f
    val featuredEpisodeHeadline = item.headline
        ?.takeIf { it.isNotBlank() }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag("unified_podcasts_featured_episode"),
    ) {
        // The header appears only when the caller asks for it and the headline is non-blank;
        // otherwise the card stands alone.
        if (shouldAnnounceContentSlugHeader && featuredEpisodeHeadline != null) {
            CollectionHeader(
                title = featuredEpisodeHeadline,
                isContentSlugHeader = true,
                modifier = Modifier.padding(
                    bottom = Dimens.headerBottomSpacing,
                ),
                testTag = "unified_podcasts_featured_episode_header",
            )
        }

        // The title prefers a non-blank show title, then the episode's own title, then an empty
        // string. A blank flyTitle becomes an empty slug.
        PodcastFeaturedCard(
            contentSlug = featuredEpisode.flyTitle?.takeIf { it.isNotBlank() }.orEmpty(),
            title = featuredEpisode.show?.title
                ?.takeIf { it.isNotBlank() }
                ?: featuredEpisode.title.orEmpty(),
            description = featuredEpisode.description.orEmpty(),
            episodeDate = AppUtils.parseContent(featuredEpisode, true),
            duration = durationText,
            episodeImageUrl = AppUtils.getDisplayTitle(featuredEpisode),
            episodeWatched = item.listened,
            listenButtonState = featuredEpisodePlayControlState,
            episodeInProgress = showPlaybackInfo,
            remainingTime = remainingTimeText,
            remainingProgress = safeRatio,
            onListenClick = onPlayClick,
            onNavigateToPodcastPage = onCardClick,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShapeDp(Dimens.cardCornerRadius))
                .testTag("featured-podcast-card"),
            downloadRequestState = featuredEpisodeDownloadState,
            downloadProgress = downloadProgress,
            onDownloadActionCallback = onDownloadClick,
            errorState = null,
        )
    }
}
