/*
 * Draws a fixed-width, compact podcast episode card: a square cropped artwork, a headline of up to
 * two lines, an optional date caption, and an audio toolbar. The outer column is one clickable
 * node with merged semantics, and its description is built from the title and the trimmed date.
 * The toolbar has its own audio and "more" callbacks. When the episode is not playable, the
 * toolbar hides its duration, download and progress parts. The previews show the first provider
 * sample, a non-playable copy of it, and every provider value.
 */
package ui.compose.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import app.model.article.PodcastEpisodeCardUiModel
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import app.ui.theme.Spacing
import app.ui.text2.LiskovText
import app.ui.semantics.TextRole
import app.feedback2.AudioTeaserToolbarV2
import coil3.compose.AsyncImage
import com.priraro.lamarr.R

/**
 * By default onMoreClick does nothing, and testTag tags the outer column only, since the inner
 * elements have fixed tags.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PodcastEpisodeCardCompact(uiModel: PodcastEpisodeCardUiModel, onClick: () -> Unit, onAudioClick: () -> Unit, modifier: Modifier = Modifier, onMoreClick: () -> Unit = {}, testTag: String = "podcast-episode-card-compact-card") {
    // A null date becomes empty, so formattedDateText is also empty and the caption is skipped.
    val preliminaryDate = uiModel.episodePublishedDate.orEmpty()
    // Drops a trailing four-digit year from the published date
    val formattedDateText = preliminaryDate.replace(Regex("\\s+\\d{4}$"), "")
    // Blank parts are dropped so there is no stray comma: title "Episode" with no date gives just
    // "Episode".
    val secondaryLine = listOf(uiModel.episodeTitle, formattedDateText).filter { it.isNotBlank() }.joinToString(", ")
    val tokens = AppTheme.dimens
    val palette = AppTheme.colors
    val lift = palette.neutral.elevated
    val borderSurface = palette.neutral.placeholder
    val textPrimaryColor = palette.neutral.textPrimary
    val textSecondaryColor = palette.secondary.content
    // The same painter is used for both the loading placeholder and the error state.
    val mediaAsset = painterResource(R.drawable.image_placeholder_1_1_ratio)
    val castSlab = RoundedCornerShape(tokens.card.cornerRadius)
    val indication = ripple()
    // mergeDescendants folds the children's semantics into this node, which gets secondaryLine as
    // its description. testTagsAsResourceId exposes the tags as resource ids for UI tests.
    // composed remembers one MutableInteractionSource for the clickable's ripple.
    androidx.compose.foundation.layout.Column(modifier = modifier.width(tokens.card.compactWidth).background(lift, RectangleShape).semantics(mergeDescendants = true) { contentDescription = secondaryLine }.semantics { testTagsAsResourceId = true }.testTag(testTag).composed { clickable(interactionSource = remember { MutableInteractionSource() }, indication = indication, onClick = onClick) }, verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.Start) {
        // The image has no description of its own because the card's merged description covers it.
        // Clipping before the background keeps the placeholder tint inside the rounded corners.
        // aspectRatio(1f) with fillMaxWidth makes the height equal the card width.
        AsyncImage(model = uiModel.episodeImageUrl, contentDescription = null, modifier = Modifier.fillMaxWidth().clip(castSlab).background(borderSurface, RectangleShape).aspectRatio(1f).semantics { testTagsAsResourceId = true }.testTag("podcast-episode-card-compact-image"), placeholder = mediaAsset, error = mediaAsset, contentScale = ContentScale.Crop)
        androidx.compose.foundation.layout.Column(modifier = Modifier.fillMaxWidth().padding(top = Spacing.medium), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.Start) {
            // Long titles are cut with an ellipsis after two lines.
            LiskovText(text = AnnotatedString(uiModel.episodeTitle), role = TextRole.Headline, style = AppTypography.primarySansLf.headline, color = textPrimaryColor, modifier = Modifier.semantics { testTagsAsResourceId = true }.testTag("podcast-episode-card-compact-headline"), overflow = TextOverflow.Ellipsis, maxLines = 2)
            // The caption is shown only when the trimmed date still has text.
            if (formattedDateText.isNotBlank()) {
                LiskovText(text = AnnotatedString(formattedDateText), role = TextRole.Caption, style = AppTypography.primarySansLf.caption, color = textSecondaryColor, modifier = Modifier.padding(top = Spacing.small).semantics { testTagsAsResourceId = true }.testTag("podcast-episode-card-compact-cadence"))
            }
        }
        // A non-playable episode gets an empty duration label and never shows remaining time,
        // whatever the model says.
        val playbackLabel = if (uiModel.isPlayable) uiModel.playbackDuration.orEmpty() else ""
        val showRemaining = uiModel.isPlayable && uiModel.showRemainingDuration
        // isPlayable also controls whether the download and progress controls are visible, and
        // isCompact selects the toolbar's compact layout.
        AudioTeaserToolbarV2(playbackDuration = playbackLabel, showRemainingDuration = showRemaining, downloadState = uiModel.downloadState, hasBeenCompleted = uiModel.hasBeenCompleted, playbackRemainingDurationFormatted = uiModel.playbackRemainingDurationFormatted, playbackState = uiModel.playbackState, playbackProgressPercentage = uiModel.playbackProgressPercentage, downloadProgress = uiModel.downloadProgress, onMoreToggle = onMoreClick, onAudioClick = onAudioClick, modifier = Modifier.fillMaxWidth().padding(top = Spacing.medium), isDownloadVisible = uiModel.isPlayable, isProgressVisible = uiModel.isPlayable, isCompact = true)
    }
}

/**
 * Uses the first provider value with no-op callbacks.
 */
@Preview
@Composable
fun PodcastEpisodeCardCompactPreview() {
    LiskovThemePreview {
        PodcastEpisodeCardCompact(
            uiModel = PodcastEpisodeCardUiModelProvider().values.first(),
            onClick = {},
            onAudioClick = {},
        )
    }
}

@Preview
@Composable
private fun PodcastEpisodeCardCompactNotPlayablePreview() {
    LiskovThemePreview {
        // Copies the first sample with isPlayable false to show the reduced toolbar.
        PodcastEpisodeCardCompact(
            uiModel = PodcastEpisodeCardUiModelProvider().values.first().copy(isPlayable = false),
            onClick = {},
            onAudioClick = {},
        )
    }
}

/**
 * Renders one preview for each value from PodcastEpisodeCardUiModelProvider.
 */
@Preview
@Composable
private fun PodcastEpisodeCardCompactStatesPreview(
    @PreviewParameter(
        provider = PodcastEpisodeCardUiModelProvider::class,
    ) podcastEpisodeCardUiModel: PodcastEpisodeCardUiModel,
) {
    LiskovThemePreview {
        PodcastEpisodeCardCompact(
            uiModel = podcastEpisodeCardUiModel,
            onClick = {},
            onAudioClick = {},
        )
    }
}
