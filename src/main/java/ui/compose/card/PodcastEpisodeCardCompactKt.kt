/*
 * Renders a fixed-width compact card for one podcast episode: square artwork, a title of up to two
 * lines, an optional published date, and an audio toolbar. The title and cleaned date are joined
 * into one content description, and the card merges its children's semantics so screen readers
 * announce that string as a single node. A tap anywhere on the card calls onClick, while the
 * toolbar receives onAudioClick and onAction for its own controls. The previews render the card
 * inside the preview theme with fixed or passed-in models.
 */
package ui.compose.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import app.content.feed.PodcastEpisodeCardUiModel
import app.ui.theme.LiskovThemePreview
import app.ui.theme.AppTheme
import app.theme.ThemeTypography
import app.ui.theme.AppTypography
import app.ui.text2.LiskovText
import app.typography.Tier1One
import app.typography.Tier3Two
import app.audio.teaser.AudioTeaserToolbarV2
import coil.compose.AsyncImage
import com.priraro.lamarr.R
import kotlin.collections.listOf
import kotlin.text.Regex

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PodcastEpisodeCardCompact(
    uiModel: PodcastEpisodeCardUiModel,
    onClick: () -> Unit,
    onAudioClick: () -> Unit,
    modifier: Modifier = Modifier,
    onAction: () -> Unit = { },
    tag: String = "podcast-episode-card-compact-card",
) {
    // Drops a trailing four-digit year from the published date
    val publishedDate = uiModel.episodePublishedDate.orEmpty().replace(Regex("""\s+\d{4}$"""), "")
    // Blank parts are filtered out before joining, so there is never a stray comma: title "T" with
    // date "D" gives "T, D", a blank date gives just "T", and both blank give an empty
    // description.
    val headlineAndMeta = listOf(uiModel.episodeTitle, publishedDate)
        .filter { it.isNotBlank() }
        .joinToString(", ")

    // The merged semantics replace the separate texts with headlineAndMeta for accessibility.
    // Setting testTagsAsResourceId exposes the tag as a resource id for UI automation. The
    // clickable comes after the background, so the ripple covers the whole card area.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .width(AppTheme.dimen.card.compactWidth)
            .background(AppTheme.colors.surface.card, shape = RectangleShape)
            .semantics(mergeDescendants = true) { contentDescription = headlineAndMeta }
            .semantics { testTagsAsResourceId = true }
            .testTag(tag)
            .clickable(interactionSource = null, indication = ripple(), onClick = onClick),
    ) {
        // The content description is null because the card-level description already covers the
        // episode. Placeholder and error use the same square drawable. Applying aspectRatio(1f)
        // after fillMaxWidth makes the image height equal to the card width.
        AsyncImage(
            model = uiModel.episodeImageUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(AppTheme.dimen.card.imageCornerRadius))
                    .background(AppTheme.colors.surface.imagePlaceholder, shape = RectangleShape)
                    .aspectRatio(1f)
                    .semantics { testTagsAsResourceId = true }
                    .testTag("podcast-episode-card-compact-image"),
            placeholder = painterResource(id = R.drawable.image_placeholder_1_1_ratio),
            error = painterResource(id = R.drawable.image_placeholder_1_1_ratio),
            contentScale = ContentScale.FillWidth,
        )
        Column(modifier = Modifier.fillMaxWidth().padding(top = AppTypography.spacing)) {
            // The title is always shown, even when blank, and is cut to two lines with an
            // ellipsis.
            LiskovText(
                text = AnnotatedString(uiModel.episodeTitle),
                style = Tier1One,
                modifier = Modifier
                    .semantics { testTagsAsResourceId = true }
                    .testTag("podcast-episode-card-compact-headline"),
                textStyle = ThemeTypography.primarySansLf.headline,
                color = AppTheme.colors.surface.headline,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // The date row appears only if something remains after the year suffix is stripped, so
            // a missing or blank date adds no padding.
            if (publishedDate.isNotBlank()) {
                LiskovText(
                    text = AnnotatedString(publishedDate),
                    style = Tier3Two,
                    modifier = Modifier
                        .padding(top = AppTypography.cadenceSpacing)
                        .semantics { testTagsAsResourceId = true }
                        .testTag("podcast-episode-card-compact-cadence"),
                    textStyle = ThemeTypography.primarySansLf.detail,
                    color = AppTheme.colors.content.secondary,
                )
            }
        }
        // When the episode is not playable, duration is passed as an empty string and both
        // duration and progress are hidden. The play control is enabled only if the episode is
        // playable and also has audio.
        AudioTeaserToolbarV2(
            playbackDuration = (if (uiModel.isPlayable) uiModel.playbackDuration else null).orEmpty(),
            isPlayable = uiModel.isPlayable && uiModel.hasAudio,
            downloadState = uiModel.downloadState,
            hasBeenCompleted = uiModel.hasBeenCompleted,
            playbackRemainingDurationFormatted = uiModel.playbackRemainingDurationFormatted,
            playbackState = uiModel.playbackState,
            playbackProgressPercentage = uiModel.playbackProgressPercentage,
            downloadProgress = uiModel.downloadProgress,
            onAction = onAction,
            onAudioClick = onAudioClick,
            modifier = Modifier.fillMaxWidth().padding(top = AppTypography.spacing),
            showDuration = uiModel.isPlayable,
            showProgress = uiModel.isPlayable,
            isCompact = true,
        )
    }
}

/**
 * Shows the not-playable model, which exercises the path where the toolbar hides duration and
 * progress.
 */
@Composable
private fun PodcastEpisodeCardCompactNotPlayablePreview() {
    LiskovThemePreview {
        PodcastEpisodeCardCompact(
            uiModel = PodcastEpisodeCardUiModel.notPlayable,
            onClick = { },
            onAudioClick = { },
        )
    }
}

/**
 * Shows the default sample model with no-op callbacks.
 */
@Composable
fun PodcastEpisodeCardCompactPreview() {
    LiskovThemePreview {
        PodcastEpisodeCardCompact(
            uiModel = PodcastEpisodeCardUiModel.sample,
            onClick = { },
            onAudioClick = { },
        )
    }
}

/**
 * Renders whatever model it is passed, so one body can show several playback or download states.
 */
@Composable
private fun PodcastEpisodeCardCompactStatesPreview(uiModel: PodcastEpisodeCardUiModel) {
    LiskovThemePreview {
        PodcastEpisodeCardCompact(
            uiModel = uiModel,
            onClick = { },
            onAudioClick = { },
        )
    }
}
