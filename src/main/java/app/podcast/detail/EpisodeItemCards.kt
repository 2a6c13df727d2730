/*
 * Renders an episode as a list card: EpisodeItemCard decides whether the card is tappable and
 * whether an image sits beside the text, then hands the text and toolbar to EpisodeCardContent.
 * EpisodeCardContent stacks an optional podcast title, the episode title and an
 * AudioTeaserToolbar, and passes the episode id to the play and download callbacks, while a tap on
 * the card reports the article id instead. The previews map sample Episode objects to the UI model
 * and show the card in several configurations.
 */
package app.podcast.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import app.audio.teaser.AudioTeaserToolbar
import coil3.compose.AsyncImage
import com.priraro.lamarr.R
import app.podcast.ui.EpisodeUiModel
import app.podcasts.mapping.toEpisode as toPlaybackItem
import app.task2.DownloadState2
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ui.text.type.LabelTextType
import app.ui.text2.LiskovText
import app.ui.text.type.TitleTextType
import podcast.Episode

/**
 * Compact card for displaying an episode summary in lists.
 *
 * [onEpisodeClick] receives the episode's article id when the card is tapped; the card is only
 * clickable when both are present. [showImage] places the episode image beside the content and
 * [showTitle] shows the podcast title above the episode title.
 */
@Composable
fun EpisodeItemCard(
    episode: EpisodeUiModel,
    onAudioClicked: (String) -> Unit,
    onDownloadActionClick: (String) -> Unit,
    index: Int = 0,
    downloadState: DownloadState2 = DownloadState2.NOT_DOWNLOADED,
    downloadProgress: Float = 0f,
    showCompleted: Boolean = false,
    onEpisodeClick: ((String) -> Unit)? = null,
    showImage: Boolean = false,
    showTitle: Boolean = false,
) {
    // Keyed on the article id and the click lambda, so the modifier is rebuilt only when either
    // changes; a new lambda instance on each recomposition rebuilds it every time.
    val cardModifier = remember(episode.articleId, onEpisodeClick) {
        val articleId = episode.articleId
        if (articleId != null) {
            // Falls back to a plain Modifier when no click handler is given, so a card with an
            // article id but no handler has no ripple and no click.
            onEpisodeClick?.let { onClick ->
                val indication = ripple()
                // composed lets the interaction source be remembered per element that uses the
                // modifier, since remember cannot be called directly inside the outer remember
                // block.
                Modifier.composed {
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = indication,
                        onClick = { onClick(articleId) },
                    )
                }
            } ?: Modifier
        } else {
            // Without an article id there is nothing to report, so the card stays non-clickable
            // even if onEpisodeClick is set.
            Modifier
        }
    }

    if (showImage) {
        // With an image, the click modifier goes on the whole row, so tapping the image also opens
        // the episode.
        Row(
            modifier = cardModifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The same 1:1 placeholder is shown while loading, on a load error, and when imageUrl
            // is null (Coil's fallback case), so the row keeps the same layout.
            AsyncImage(
                model = episode.imageUrl,
                contentDescription = episode.title,
                modifier = Modifier.size(ThemeAccessor.dimen.sizes.imageSize)
                    .clip(RoundedCornerShape(ThemeAccessor.dimen.sizes.dimens.cornerRadius)),
                placeholder = painterResource(R.drawable.image_placeholder_1_1_ratio),
                error = painterResource(R.drawable.image_placeholder_1_1_ratio),
                fallback = painterResource(R.drawable.image_placeholder_1_1_ratio),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(ThemeAccessor.dimen.sizes.dimens.horizontalSpacing))
            // weight(1f) makes the text column take the width left after the fixed-size image and
            // spacer, so long titles wrap instead of pushing the row wider.
            EpisodeCardContent(
                episode = episode,
                downloadState = downloadState,
                downloadProgress = downloadProgress,
                index = index,
                showCompleted = showCompleted,
                showTitle = showTitle,
                onAudioClicked = onAudioClicked,
                onDownloadActionClick = onDownloadActionClick,
                modifier = Modifier.weight(1f),
            )
        }
    } else {
        // Without an image, the click modifier is applied to the content column itself.
        EpisodeCardContent(
            episode = episode,
            downloadState = downloadState,
            downloadProgress = downloadProgress,
            index = index,
            showCompleted = showCompleted,
            showTitle = showTitle,
            onAudioClicked = onAudioClicked,
            onDownloadActionClick = onDownloadActionClick,
            modifier = cardModifier,
        )
    }
}

@Composable
private fun EpisodeCardContent(
    episode: EpisodeUiModel,
    downloadState: DownloadState2,
    downloadProgress: Float,
    index: Int,
    showCompleted: Boolean,
    showTitle: Boolean,
    onAudioClicked: (String) -> Unit,
    onDownloadActionClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showTitle) {
            // A null or blank podcast title skips both the text and its spacer, so no empty gap
            // appears above the episode title.
            episode.showTitle?.takeIf { it.isNotBlank() }?.let { show ->
                LiskovText(
                    text = AnnotatedString(show),
                    typeScale = LabelTextType,
                    modifier = Modifier.fillMaxWidth(),
                    style = TypographyTheme.primarySansLf.label,
                    color = ThemeAccessor.colors.text.primary,
                )
                Spacer(Modifier.height(ThemeAccessor.dimen.sizes.dimens.spacing))
            }
        }
        // The test tag lets UI tests locate the episode title.
        LiskovText(
            text = AnnotatedString(episode.title),
            typeScale = TitleTextType,
            modifier = Modifier.fillMaxWidth().testTag("episode-title").semantics { },
            style = TypographyTheme.primarySerifLf.title,
            color = ThemeAccessor.colors.text.primary,
        )
        Spacer(Modifier.height(ThemeAccessor.dimen.sizes.dimens.spacing))
        // The play and download callbacks receive episodeId, not the articleId used by the card
        // tap.
        AudioTeaserToolbar(
            duration = (if (episode.isPlayable) episode.audioDurationFormatted else null) ?: "",
            releaseDate = episode.publishedDateFormatted,
            showPlayButton = episode.showAudioButton,
            showCompleted = episode.completed && showCompleted,
            onPlayClick = { onAudioClicked(episode.episodeId) },
            isPlayable = episode.isPlayable,
            modifier = Modifier.fillMaxWidth(),
            downloadState = downloadState,
            downloadProgress = downloadProgress,
            onDownloadClick = { onDownloadActionClick(episode.episodeId) },
            audioProgress = episode.playbackProgressPercentage,
            index = index,
            showRemainingDuration = episode.isPlayable && episode.shouldShowRemainingDuration,
            remainingDurationFormatted = episode.audioRemainingDurationFormatted,
        )
    }
}

@Composable
@Preview
private fun EpisodeItemCardPreview(
    @PreviewParameter(app.core.ComponentSamples::class) episode: Episode,
) {
    // Each preview renders once for every sample that ComponentSamples supplies.
    LiskovThemePreview {
        // Default configuration: no image, no podcast title, not clickable because onEpisodeClick
        // is null.
        EpisodeItemCard(
            episode = toPlaybackItem(episode, null),
            onAudioClicked = {},
            onDownloadActionClick = {},
        )
    }
}

@Composable
@Preview
private fun EpisodeItemCardWithImagePreview(
    @PreviewParameter(app.core.ComponentSamples::class) episode: Episode,
) {
    LiskovThemePreview {
        // Shows the image layout together with the podcast title line.
        EpisodeItemCard(
            episode = toPlaybackItem(episode, null),
            onAudioClicked = {},
            onDownloadActionClick = {},
            showImage = true,
            showTitle = true,
        )
    }
}

@Composable
@Preview
private fun EpisodeListenedItemCardPreview(
    @PreviewParameter(app.core.ComponentSamples::class) episode: Episode,
) {
    LiskovThemePreview {
        // showCompleted true only shows the marker for samples whose mapped episode has completed
        // set.
        EpisodeItemCard(
            episode = toPlaybackItem(episode, null),
            onAudioClicked = {},
            onDownloadActionClick = {},
            showCompleted = true,
        )
    }
}

@Composable
@Preview
private fun EpisodeNotPlayableItemCardPreview(
    @PreviewParameter(app.core.ComponentSamples::class) episode: Episode,
) {
    LiskovThemePreview {
        // Only showAudioButton is overridden, so isPlayable and the duration still come from the
        // mapping.
        EpisodeItemCard(
            episode = toPlaybackItem(episode, null).copy(
                showAudioButton = false,
            ),
            onAudioClicked = {},
            onDownloadActionClick = {},
        )
    }
}
