/*
 * Renders a podcast episode as a clickable card: artwork or video media on top, show and episode
 * titles below, and a playback toolbar pinned to the bottom. Colours come from the model's brand,
 * and the model's light and dark hex values are used only when the brand is not "INSIDER". The
 * card builds one combined spoken description and merges its children under it, so screen readers
 * announce the whole card as a single element. The toolbar state is derived from the model's
 * playable, completed and progress flags, and the toolbar is drawn inside a nested theme chosen by
 * the same brand check.
 */
package ui.compose.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.priraro.lamarr.R
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.ui.theme.ThemeVariant
import color.themeColor
import app.content.feed.PodcastEpisodeCardUiModel
import app.audio.teaser.EpisodeToolbarState
import app.audio.teaser.InProgressListenStatus
import app.audio.teaser.ListenStatusDefaults
import app.audio.teaser.ArrowIconContent
import app.audio.teaser.EpisodeCardFlyTitle
import app.audio.teaser.EpisodeCardTitle
import app.audio.teaser.EpisodeToolbar
import app.audio.teaser.EpisodeCardMedia
import app.audio.teaser.ButtonSize
import app.audio.teaser.episodePlayState

@Composable
fun PodcastEpisodeCard(
    uiModel: PodcastEpisodeCardUiModel,
    onClick: () -> Unit,
    onPlayToggleClick: () -> Unit,
    modifier: Modifier = Modifier,
    isInsider: Boolean = false,
    onLongClick: () -> Unit = {},
    showBadge: Boolean = true,
    shape: Shape = RoundedCornerShape(LiskovTheme.dimen.spacing.fixed.small),
    isAutoPlaying: Boolean = false,
    showDownloadBadge: Boolean = true,
) {
    // Brand detection reads the model's showBrand string and is independent of the isInsider
    // parameter, which only controls whether the topic is shown.
    val isInsiderExperience = uiModel.showBrand == "INSIDER"

    // For the insider brand, the model's own background hex values are ignored entirely.
    val backgroundColor =
        if (isInsiderExperience) {
            LiskovTheme.colors.insider.cardBackground
        } else {
            themeColor(
                hexLight = uiModel.lightBackgroundColor,
                hexDark = uiModel.darkBackgroundColor,
                fallback = LiskovTheme.colors.base.cardBackground,
            )
        }
    val contentColor =
        if (isInsiderExperience) {
            LiskovTheme.colors.insider.cardContent
        } else {
            LiskovTheme.colors.base.cardContent
        }

    // Blank or whitespace-only show names become null, so they add neither text nor a separator to
    // the description.
    val episodeStatus =
        uiModel.showName?.trim()?.takeIf {
            it.isNotEmpty()
        }

    // The topic is kept only when the caller passes isInsider = true and the trimmed text is
    // non-empty; otherwise it is null for both the description and the fly title.
    val topic =
        uiModel.showTopic
            ?.trim()
            ?.takeIf {
                isInsider && it.isNotEmpty()
            }

    val title = uiModel.episodeTitle.trim()

    val icon = stringResource(R.string.icon_video)

    // The parts are joined with ", " and a separator is added only when earlier text exists, so
    // there is never a leading comma. For example, VIDEO, showName " Daily ", no topic and title
    // "Ep 1" give "<video icon text>, Daily, Ep 1". An empty title is still appended, but without
    // a separator.
    val cardContentDescription =
        buildString {
            if (uiModel.episodeMediaType == "VIDEO") {
                append(icon)
            }

            if (episodeStatus != null) {
                if (isNotEmpty()) append(", ")
                append(episodeStatus)
            }

            if (topic != null) {
                if (isNotEmpty()) append(", ")
                append(topic)
            }

            // The separator check includes the title here because the title is appended
            // unconditionally on the next line.
            if (isNotEmpty() && title.isNotEmpty()) append(", ")
            append(title)
        }

    // The whole card is announced as one element with the combined description
    val updatedModifier =
        modifier
            .semantics(mergeDescendants = true) {
                // mergeDescendants together with the clearAndSetSemantics on the text column below
                // means this string is the only text announced for the card.
                contentDescription = cardContentDescription
            }.clickable(
                interactionSource = null,
                indication = ripple(),
                onClick = onClick,
            )

    Card(
        modifier = updatedModifier,
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
    ) {
        Column {
            Column {
                val artworkBackgroundThemedColor =
                    themeColor(
                        hexLight = uiModel.artworkLightBackgroundColor,
                        hexDark = uiModel.artworkDarkBackgroundColor,
                        fallback = LiskovTheme.colors.base.artworkPlaceholder,
                    )

                // A missing media type is treated as "AUDIO", and a missing episode id is passed
                // as an empty string. Media is muted whenever the card is auto-playing.
                EpisodeCardMedia(
                    mediaType = uiModel.episodeMediaType ?: "AUDIO",
                    imageUrl = uiModel.episodeImageUrl,
                    contentId = uiModel.episodeId ?: "",
                    muted = isAutoPlaying,
                    modifier =
                        Modifier
                            .testTag("podcast-episode-card-media")
                            .clip(
                                shape =
                                    RoundedCornerShape(
                                        topStart = LiskovTheme.dimen.spacing.fixed.small,
                                        topEnd = LiskovTheme.dimen.spacing.fixed.small,
                                    ),
                            ).fillMaxWidth()
                            .aspectRatio(ratio = 1.77f)
                            .background(color = LiskovTheme.colors.base.artworkPlaceholder),
                    aspectRatio = uiModel.imageRatio,
                    backgroundColor = artworkBackgroundThemedColor,
                    enableVideo = showDownloadBadge,
                )

                // Clearing semantics here stops the titles from being read a second time, since
                // their text is already in the card's combined description.
                Column(
                    modifier =
                        Modifier
                            .clearAndSetSemantics { }
                            .fillMaxWidth()
                            .padding(
                                start = LiskovTheme.dimen.padding.horizontal,
                                end = LiskovTheme.dimen.padding.horizontal,
                                top = LiskovTheme.dimen.padding.vertical,
                            ),
                ) {
                    // The image URL and topic are passed positionally after a named argument, so
                    // they bind by their position in EpisodeCardFlyTitle's parameter list.
                    EpisodeCardFlyTitle(
                        mediaType = uiModel.episodeMediaType ?: "AUDIO",
                        showName = uiModel.showName ?: "",
                        modifier =
                            Modifier.padding(
                                bottom = LiskovTheme.dimen.spacing.fixed.small,
                            ),
                        uiModel.showImageUrl,
                        topic,
                        tagAccentColor = contentColor,
                    )

                    // This passes the untrimmed episodeTitle, whereas the accessibility
                    // description uses the trimmed copy.
                    EpisodeCardTitle(
                        title = uiModel.episodeTitle,
                        modifier =
                            Modifier.padding(
                                bottom = LiskovTheme.dimen.spacing.fixed.medium,
                            ),
                        uiModel.showBrand,
                        color = contentColor,
                    )
                }
            }

            // The weighted spacer takes the card's leftover vertical height, which keeps the
            // toolbar at the bottom when cards in a row are stretched to the same height.
            Spacer(
                modifier = Modifier.weight(1f, fill = true),
            )

            val previousToolbarTheme = if (isInsiderExperience) ThemeVariant.INSIDER else null

            // Non-video episodes need only isPlayable; video episodes also need showBadge. An
            // unplayable episode never shows it.
            val showVideoBadge = uiModel.isPlayable && (uiModel.episodeMediaType != "VIDEO" || showBadge)

            LiskovTheme(
                errorInfo = previousToolbarTheme,
            ) {
                // Duration falls back to an empty string and the published date to null whenever
                // the episode is not playable, so an unplayable card shows neither.
                val toolbarState =
                    EpisodeToolbarState(
                        duration = uiModel.playbackDuration?.takeIf { uiModel.isPlayable } ?: "",
                        publishedDate =
                            uiModel.episodePublishedDate?.takeIf {
                                uiModel.isPlayable && it.isNotBlank()
                            },
                        listenStatus =
                            when {
                                uiModel.hasBeenCompleted -> {
                                    ArrowIconContent
                                }

                                uiModel.isPlayable && uiModel.showRemainingDuration -> {
                                    InProgressListenStatus(
                                        remainingDuration = uiModel.playbackRemainingDurationFormatted,
                                        progress = uiModel.playbackProgressPercentage,
                                    )
                                }

                                else -> {
                                    ListenStatusDefaults
                                }
                            },
                        playState = episodePlayState(uiModel.isPlayable, uiModel.playbackState),
                        downloadState = uiModel.downloadState,
                        downloadProgress = uiModel.downloadProgress,
                        showBookmark = false,
                    )

                EpisodeToolbar(
                    state = toolbarState,
                    onPlayClick = onPlayToggleClick,
                    onDownloadClick = onLongClick,
                    onBookmarkClick = {},
                    modifier =
                        Modifier.padding(
                            start = LiskovTheme.dimen.padding.horizontal,
                            end = LiskovTheme.dimen.padding.horizontal,
                            bottom = LiskovTheme.dimen.padding.vertical,
                        ),
                    buttonSize = ButtonSize.LARGE,
                    showDownload = showVideoBadge,
                    showPlay = uiModel.isPlayable,
                )
            }
        }
    }
}

/**
 * Calls the card with only the required arguments, so every optional parameter keeps its default:
 * not insider, badges shown, not auto-playing and no long-click action.
 */
@Preview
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

@Preview
@Composable
private fun PodcastEpisodeCardNotPlayablePreview() {
    LiskovThemePreview {
    }
}
