/*
 * Draws a featured podcast card in Compose: an uppercase headline, a title and a description
 * beside square artwork, plus an audio row with play/pause, timing metadata, a download or
 * overflow button and a played marker. PodcastFeaturedCard reads the screen width from
 * LocalConfiguration and composes the private FeaturedAudioRow in one of two places: inside the
 * text column at 600dp and wider, or below the whole text-and-artwork row when narrower. The two
 * placements are mutually exclusive, so only one audio row is composed at a time. The card keeps
 * no state of its own: playback and download values come in as parameters, and taps go out through
 * callbacks.
 */
package app.podcast.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.task2.DownloadState2 as DownloadState
import ui.compose.button.PlayPauseState
import app.theme.Dimens
import app.ui.theme.LiskovThemePreview
import app.theme.LiskovThemeTokens
import app.theme.TypographyTheme
import app.typography.Tier1One
import app.typography.Tier1Two
import app.typography.Tier3Five
import app.typography.Tier3Four
import app.ui.text2.LiskovText
import app.audio.teaser.TeaserMetadataOrStatus
import coil.compose.AsyncImage
import com.priraro.lamarr.R
import ui.compose.button.DownloadSecondaryIconButton
import ui.compose.button.MoreSecondaryIconButton
import ui.compose.button.PlayPauseSecondaryIconButton

/**
 * Stateless featured card. The caller supplies every value and callback. playerStatus defaults to
 * 2, which FeaturedAudioRow maps to PAUSED. With onMoreOptionsClick left null, the row shows the
 * download button instead of the overflow button.
 */
@Composable
fun PodcastFeaturedCard(
    promoHeadline: String,
    title: String,
    description: String,
    publishedDate: String,
    playbackDuration: String,
    imageUrl: String,
    isPlayed: Boolean,
    downloadState: DownloadState,
    showResume: Boolean,
    playbackRemainingDurationFormatted: String,
    playbackProgress: Float,
    onFeaturedPodcastAudioClick: () -> Unit,
    onFeaturedPodcastClick: () -> Unit,
    modifier: Modifier = Modifier,
    playerStatus: Int = 2,
    downloadProgress: Float = 0f,
    onDownloadClick: () -> Unit = {},
    onMoreOptionsClick: (() -> Unit)? = null,
) {
    // Compact window width class: narrower than 600dp
    val isCompactWidth = LocalConfiguration.current.screenWidthDp < 600

    // One color is reused on the Box, Column, Row and FeaturedAudioRow, so the nested layers paint
    // the same card background.
    val backgroundColor = LiskovThemeTokens.colors.card.background

    // Background is applied before padding and clip after it. The card color therefore fills the
    // whole box, including the padding, with square corners. The rounded clip only affects the
    // content inside the padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(
                start = LiskovThemeTokens.dimen.card.horizontalPadding,
                end = LiskovThemeTokens.dimen.card.horizontalPadding,
                top = LiskovThemeTokens.dimen.card.topPadding,
                bottom = LiskovThemeTokens.dimen.card.bottomPadding
            )
            .clip(RoundedCornerShape(LiskovThemeTokens.dimen.card.cornerRadius))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
        ) {
            // Only this Row is clickable for onFeaturedPodcastClick. On wide screens the audio row
            // is nested inside it. On compact screens the audio row is a sibling below it, outside
            // the click area.
            Row(
                modifier = Modifier
                    .background(backgroundColor)
                    .clickable { onFeaturedPodcastClick() },
                verticalAlignment = if (isCompactWidth) Alignment.Top else Alignment.CenterVertically,
            ) {
                // Weights 3f and 1f split the width left after the fixed image spacing. For
                // example, with 400dp remaining, the text column gets 300dp and the artwork 100dp.
                Column(
                    modifier = Modifier.weight(3f),
                    verticalArrangement = Arrangement.Center,
                ) {
                    // The headline is displayed uppercased, but its contentDescription uses
                    // promoHeadline in its original case.
                    LiskovText(
                        text = AnnotatedString(promoHeadline.uppercase()),
                        typeScale = Tier1One,
                        style = TypographyTheme.primarySansSc.Tier3Three,
                        color = LiskovThemeTokens.colors.card.headline,
                        modifier = Modifier
                            .testTag("featured-podcast-headline")
                            .semantics { contentDescription = promoHeadline }
                    )

                    // The title switches to the Tier3Five scale on compact widths and uses
                    // Tier3Four otherwise.
                    LiskovText(
                        text = AnnotatedString(title),
                        typeScale = if (isCompactWidth) Tier3Five else Tier3Four,
                        style = TypographyTheme.primarySansLf.Tier1Three,
                        color = LiskovThemeTokens.colors.card.title,
                        modifier = Modifier
                            .testTag("featured-podcast-title")
                            .padding(top = Dimens.xs)
                            .semantics { contentDescription = title },
                    )

                    LiskovText(
                        text = AnnotatedString(description),
                        typeScale = Tier1Two,
                        style = TypographyTheme.primarySerifOsf.Tier2Two,
                        color = LiskovThemeTokens.colors.card.description,
                        modifier = Modifier
                            .padding(top = Dimens.s)
                            .semantics { contentDescription = description },
                    )

                    // On wider screens the audio row sits under the text, beside the artwork
                    if (!isCompactWidth) {
                        // Wide layouts use the larger Dimens.l gap above the audio row. The
                        // compact branch below uses Dimens.s.
                        Spacer(modifier = Modifier.height(Dimens.l))
                        FeaturedAudioRow(
                            playerStatus = playerStatus,
                            playbackDuration = playbackDuration,
                            publishedDate = publishedDate,
                            isPlayed = isPlayed,
                            downloadState = downloadState,
                            downloadProgress = downloadProgress,
                            showResume = showResume,
                            remainingDuration = playbackRemainingDurationFormatted,
                            playbackProgress = playbackProgress,
                            backgroundColor = backgroundColor,
                            onPlayPauseClick = onFeaturedPodcastAudioClick,
                            onDownloadClick = onDownloadClick,
                            onMoreOptionsClick = onMoreOptionsClick,
                        )
                    }
                }

                Spacer(modifier = Modifier.width(LiskovThemeTokens.dimen.card.imageSpacing))

                // The image is decorative, since contentDescription is null. The same placeholder
                // drawable is shown while loading and on error. aspectRatio(1f) comes after
                // weight, so the height matches the weighted width and the artwork stays square;
                // Crop fills that square.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(4.dp))
                        .fillMaxWidth()
                        .background(LiskovThemeTokens.colors.surface.placeholder)
                        .aspectRatio(1f),
                    placeholder = painterResource(R.drawable.image_placeholder),
                    error = painterResource(R.drawable.image_placeholder),
                    contentScale = ContentScale.Crop,
                )
            }

            // On compact screens the audio row goes below the text and artwork
            if (isCompactWidth) {
                // The compact audio row spans the card's full width because it sits outside the
                // weighted Row.
                Spacer(modifier = Modifier.height(Dimens.s))
                FeaturedAudioRow(
                    playerStatus = playerStatus,
                    playbackDuration = playbackDuration,
                    publishedDate = publishedDate,
                    isPlayed = isPlayed,
                    downloadState = downloadState,
                    downloadProgress = downloadProgress,
                    showResume = showResume,
                    remainingDuration = playbackRemainingDurationFormatted,
                    playbackProgress = playbackProgress,
                    backgroundColor = backgroundColor,
                    onPlayPauseClick = onFeaturedPodcastAudioClick,
                    onDownloadClick = onDownloadClick,
                    onMoreOptionsClick = onMoreOptionsClick,
                )
            }
        }
    }
}

/**
 * One fixed-height audio row. A left group holds play/pause and timing metadata, a weighted spacer
 * pushes the trailing controls to the end, and then come either the overflow or download button
 * and a played-status element.
 */
@Composable
private fun FeaturedAudioRow(
    onPlayPauseClick: () -> Unit,
    backgroundColor: Color,
    playerStatus: Int,
    playbackDuration: String,
    publishedDate: String,
    isPlayed: Boolean,
    downloadState: DownloadState,
    downloadProgress: Float,
    showResume: Boolean,
    remainingDuration: String,
    playbackProgress: Float,
    onDownloadClick: () -> Unit = {},
    onMoreOptionsClick: (() -> Unit)? = null,
) {
    // Fixed row height. fillMaxHeight on the left group stretches it to this 44dp.
    val audioHeight = 44.dp

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(audioHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Maps the integer status to a button state: 1 gives PLAYING, 2 gives PAUSED, and any
            // other value, such as 0 or 3, gives DEFAULT.
            val state = when (playerStatus) {
                1 -> PlayPauseState.PLAYING
                2 -> PlayPauseState.PAUSED
                else -> PlayPauseState.DEFAULT
            }
            // The resume label is only used when showResume is true and the player is not playing.
            // For example, showResume true with status 2 gives the resume string, while status 1
            // gives null.
            PlayPauseSecondaryIconButton(
                state = state,
                onClick = onPlayPauseClick,
                modifier = Modifier.size(LiskovThemeTokens.dimen.card.iconButtonSize),
                contentDescription = if (showResume && playerStatus != 1) stringResource(R.string.a11y_resume) else null,
            )
            Spacer(modifier = Modifier.width(Dimens.m))
            // Values are passed by slot as written: playbackDuration goes to publishDate,
            // publishedDate goes to publishDateToRead, and showResume goes to timeFormat24Hour.
            // The estimated-duration flag follows publishedDate being non-empty, and the chip flag
            // follows playbackDuration. In the preview, "Jan 9" and "17 min" make both flags true.
            TeaserMetadataOrStatus(
                isRead = false,
                publishDate = playbackDuration,
                estimatedDuration = remainingDuration,
                currentTimestamp = playbackProgress,
                publishDateToRead = publishedDate,
                shouldShowEstimatedReadingDuration = publishedDate.isNotEmpty(),
                shouldShowReadChip = playbackDuration.isNotEmpty(),
                timeFormat24Hour = showResume
            )
        }
        // The weight takes all leftover width, so the trailing buttons stay flush to the row's end
        // whatever the left group's width.
        Spacer(
            modifier = Modifier
                .background(backgroundColor)
                .weight(1f)
        )
        // Passing an overflow callback swaps out the download button entirely. In that case
        // downloadState, downloadProgress and onDownloadClick are not used.
        if (onMoreOptionsClick != null) {
            MoreSecondaryIconButton(
                onClick = onMoreOptionsClick,
                modifier = Modifier.testTag("featured-podcast-overflow"),
                contentDescription = stringResource(R.string.a11y_more_options)
            )
        } else {
            DownloadSecondaryIconButton(
                downloadState = downloadState,
                downloadProgress = downloadProgress,
                onClick = onDownloadClick,
                modifier = Modifier.testTag("featured-podcast-download-button")
            )
        }
        Spacer(modifier = Modifier.width(Dimens.s))
        // The string is resolved here because stringResource is composable and cannot be called
        // inside the non-composable semantics lambda.
        val youHaveRead = stringResource(R.string.you_have_read)
        // This second call only receives the played flag. Its contentDescription is the fixed "you
        // have read" string whatever isPlayed is.
        TeaserMetadataOrStatus(
            isRead = isPlayed,
            modifier = Modifier.semantics { contentDescription = youHaveRead },
        )
    }
}

/**
 * Preview only. The screen width, and therefore the layout branch shown, comes from the preview
 * configuration.
 */
@Preview
@Composable
private fun PodcastFeaturedCardPreview() {
    LiskovThemePreview {
        // The sample data leaves playerStatus at its default of 2 (paused) and omits
        // onMoreOptionsClick, so the download button shows. The remaining duration is empty.
        PodcastFeaturedCard(
            promoHeadline = "WHAT TO WATCH THIS WEEK",
            title = "Why \"Dopamine Detox\" is a Dangerous Oxymoron",
            description = "The term is often used to describe giving up social media—here's why the \"detox\" mindset is stopping you from truly recovering.",
            publishedDate = "Jan 9",
            playbackDuration = "17 min",
            imageUrl = "https://example.com/image.jpg",
            isPlayed = false,
            downloadState = DownloadState.NOT_DOWNLOADED,
            showResume = false,
            playbackRemainingDurationFormatted = "",
            playbackProgress = 0f,
            onFeaturedPodcastAudioClick = {},
            onFeaturedPodcastClick = {},
            modifier = Modifier.padding(Dimens.xxs)
        )
    }
}
