/*
 * Renders one podcast or video episode as a clickable card: artwork on top, a header with fly
 * title and episode title, and a playback toolbar pinned to the bottom. Colours, text and toolbar
 * state all come from a PodcastEpisodeCardUiModel, with the insider brand swapping in its own
 * colours and toolbar theme. The whole card merges its children into one accessibility node whose
 * description is built from the media label, show name, optional topic and title. Two private
 * previews wrap the card in the preview theme.
 */
package ui.compose.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics

import app.model.article.PodcastEpisodeCardUiModel
import app.teaser.CompletedStatus
import app.teaser.EpisodeCardFlyTitle
import app.teaser.EpisodeCardMedia
import app.teaser.EpisodeCardTitle
import app.teaser.EpisodeToolbar
import app.teaser.EpisodeToolbarState
import app.teaser.InProgress
import app.teaser.NoTeaserBadge
import app.teaser.ToolbarSize
import app.ui.color.themeColor
import app.ui.theme.AppTheme
import app.ui.theme.ErrorInfo
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import core.ui.icon.playPauseStateOf
import com.priraro.lamarr.R

/**
 * Callbacks are only forwarded. onClick goes to the card-wide clickable, onPlayToggleClick goes to
 * the toolbar play button, and onLongClick goes to the toolbar, where passing null is allowed.
 */
@Composable
fun PodcastEpisodeCard(
    uiModel: PodcastEpisodeCardUiModel,
    onClick: () -> Unit,
    onPlayToggleClick: () -> Unit,
    modifier: Modifier = Modifier,
    showInsider: Boolean = false,
    onLongClick: (() -> Unit)? = {},
    showRemainingDuration: Boolean = true,
    shape: Shape = RoundedCornerShape(AppTheme.dimen.base.size.small),
    showDownloadButton: Boolean = false,
    showPlayIndicator: Boolean = true,
) {
    // Exact, case-sensitive match: any other value, including null, uses the regular colours
    // below.
    val isInsiderBrand = uiModel.showBrand == "INSIDER"

    val cardBackgroundColor = if (isInsiderBrand) {
        AppTheme.colors.insider.background
    } else {
        // For non-insider cards the model's light and dark colours are handed to themeColor, with
        // the base background passed as the default.
        themeColor(
            lightColor = uiModel.lightBackgroundColor,
            darkColor = uiModel.darkBackgroundColor,
            default = AppTheme.colors.base.background,
        )
    }

    // Only insider cards change the text colour; every other card uses the base content colour
    // regardless of its background.
    val cardForegroundColor = if (isInsiderBrand) {
        AppTheme.colors.insider.content
    } else {
        AppTheme.colors.base.content
    }
    // Null when the name is missing or only whitespace, so no empty segment or stray comma reaches
    // the description.
    val nonBlankShowName = uiModel.showName?.trim().takeIf { it.orEmpty().isNotEmpty() }
    // The topic is dropped entirely unless showInsider is true, both here and in the fly title
    // that receives this value.
    val nonBlankShowTopic = uiModel.showTopic?.trim().takeIf { showInsider && it.orEmpty().isNotEmpty() }
    val trimmedEpisodeTitle = uiModel.episodeTitle.trim()
    val videoLabel = stringResource(R.string.icon_video)
    // Parts are joined with ", " only when something was already written. For example, an audio
    // episode with name " Tech Talk ", no topic and title "Ep 1 " gives "Tech Talk, Ep 1". An
    // empty title adds no trailing comma.
    val content = buildString {
        // Compares the raw value, so a null media type is never treated as video here, matching
        // the "AUDIO" default used below.
        if (uiModel.episodeMediaType == "VIDEO") {
            append(videoLabel)
        }
        if (nonBlankShowName != null) {
            if (isNotEmpty()) append(", ")
            append(nonBlankShowName)
        }
        if (nonBlankShowTopic != null) {
            if (isNotEmpty()) append(", ")
            append(nonBlankShowTopic)
        }
        if (isNotEmpty() && trimmedEpisodeTitle.isNotEmpty()) {
            append(", ")
        }
        append(trimmedEpisodeTitle)
    }
    // Created in the composable scope because ripple() is read here, then captured by the composed
    // block.
    val indication = ripple()

    Card(
        modifier = modifier
            // Announce the content of the card as one unit.
            .semantics(mergeDescendants = true) { contentDescription = content }
            .composed {
                // Inside composed, remember keeps one interaction source per modifier instance, so
                // press state survives recomposition.
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = indication,
                    onClick = onClick,
                )
            },
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = cardBackgroundColor,
        ),
    ) {
        Column {
            Column {
                // A null media type falls back to "AUDIO" for the artwork, and the fly title below
                // applies the same fallback.
                val mediaType = uiModel.episodeMediaType ?: "AUDIO"
                val fallbackArtworkBackgroundColor = themeColor(
                    lightColor = uiModel.artworkLightBackgroundColor,
                    darkColor = uiModel.artworkDarkBackgroundColor,
                    default = AppTheme.colors.base.artworkBackground,
                )
                // isTeaser is driven by showDownloadButton. The media is clipped only at the top
                // corners and sized to full width at roughly 16:9 (1.77 width per unit of height).
                EpisodeCardMedia(
                    episodeMediaType = mediaType,
                    episodeImage = uiModel.episodeImageUrl,
                    episodeId = uiModel.episodeId.orEmpty(),
                    isTeaser = showDownloadButton,
                    modifier = Modifier
                        .testTag("podcast-episode-card-media")
                        .clip(
                            shape = RoundedCornerShape(
                                topStart = AppTheme.dimen.base.size.small,
                                topEnd = AppTheme.dimen.base.size.small,
                            ),
                        )
                        .fillMaxWidth(1.0f)
                        .aspectRatio(1.77f)
                        .background(
                            color = AppTheme.colors.base.artworkBackground,
                            shape = RectangleShape,
                        ),
                    imageRatio = uiModel.imageRatio,
                    fallbackArtworkBackgroundColor = fallbackArtworkBackgroundColor,
                    showPlayIndicator = showPlayIndicator,
                )
                // Header with "podcast details"
                Column(
                    modifier = Modifier
                        .semantics { isTraversalGroup = true }
                        .fillMaxWidth(1.0f)
                        .padding(
                            start = AppTheme.dimen.layout.horizontalPadding(),
                            top = AppTheme.dimen.layout.verticalPadding(),
                            end = AppTheme.dimen.layout.horizontalPadding(),
                        ),
                ) {
                    // The trailing positional arguments are the fly title, the filtered topic and
                    // the foreground colour, in that order.
                    EpisodeCardFlyTitle(
                        episodeMediaType = uiModel.episodeMediaType ?: "AUDIO",
                        showName = uiModel.showName ?: "",
                        modifier = Modifier
                            .padding(bottom = AppTheme.dimen.base.size.small),
                        uiModel.flyTitle,
                        nonBlankShowTopic,
                        cardForegroundColor,
                    )
                    EpisodeCardTitle(
                        uiModel.episodeTitle,
                        modifier = Modifier
                            .padding(bottom = AppTheme.dimen.base.size.medium),
                        brand = uiModel.showBrand,
                        cardForegroundColor,
                    )
                }
            }
            // A weighted spacer with fill set takes any extra height, so the toolbar stays at the
            // bottom when the card is taller than its content.
            Spacer(modifier = Modifier.weight(1f, true))
            // Insider cards run the toolbar under the INSIDER theme info; all others pass null.
            val errorInfo = if (isInsiderBrand) ErrorInfo.INSIDER else null
            // Video episodes only get the play controls when showRemainingDuration is set
            val showPlayPauseForward =
                uiModel.isPlayable && (uiModel.episodeMediaType != "VIDEO" || showRemainingDuration)

            // Only the toolbar is wrapped, so the themeInfo does not affect the artwork or header.
            LiskovTheme(themeInfo = errorInfo) {
                EpisodeToolbar(
                    state = EpisodeToolbarState(
                        duration = if (uiModel.isPlayable) uiModel.playbackDuration.orEmpty() else "",
                        publishedDate = if (uiModel.isPlayable && !uiModel.episodePublishedDate.isNullOrBlank()) {
                            uiModel.episodePublishedDate
                        } else {
                            null
                        },
                        listenStatus = when {
                            // The order decides the status. Completion is checked first, so a
                            // completed episode never shows progress. A playable episode with
                            // showRemainingDuration set gets InProgress with its percentage and
                            // formatted remaining time. Everything else falls to NoTeaserBadge.
                            uiModel.hasBeenCompleted -> CompletedStatus
                            // This reads the model's own showRemainingDuration, not the parameter
                            // of the same name, which only gates the video play controls above.
                            uiModel.isPlayable && uiModel.showRemainingDuration -> InProgress(
                                uiModel.playbackProgressPercentage,
                                uiModel.playbackRemainingDurationFormatted,
                            )
                            else -> NoTeaserBadge
                        },
                        playState = uiModel.playbackState.playPauseStateOf(),
                        downloadState = uiModel.downloadState,
                        downloadProgress = uiModel.downloadProgress,
                    ),
                    onPlayPauseClick = onPlayToggleClick,
                    onLongClick,
                    { },
                    modifier = Modifier
                        .padding(
                            start = AppTheme.dimen.layout.horizontalPadding(),
                            end = AppTheme.dimen.layout.horizontalPadding(),
                            bottom = AppTheme.dimen.layout.verticalPadding(),
                        ),
                    size = ToolbarSize.LARGE,
                    showPlayPauseForward = showPlayPauseForward,
                    showDurationInfoSection = uiModel.isPlayable,
                )
            }
        }
    }
}

/**
 * Renders the card with no-op callbacks and every optional parameter left at its default.
 */
@Composable
private fun PodcastEpisodeCardPreview(
    uiModel: PodcastEpisodeCardUiModel,
) {
    LiskovThemePreview {
        PodcastEpisodeCard(
            uiModel = uiModel,
            onClick = { },
            onPlayToggleClick = { },
        )
    }
}

@Composable
private fun PodcastEpisodeCardNotPlayablePreview() {
    LiskovThemePreview { }
}
