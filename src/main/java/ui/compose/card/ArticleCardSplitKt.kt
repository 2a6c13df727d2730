/*
 * Renders a clickable article teaser card as a row, with a text column of fly title, title,
 * optional rubric and toolbar beside an optional image. ArticleCardSplit derives an in-brief flag,
 * audio visibility and bookmark state from the teaser and its flags, then lays out both columns.
 * ArticleCardSplitImage sizes the image inside the same row, either to a fixed width or by a
 * weight set by the mode. The mode also picks the title type scale and, together with topSpacing,
 * the padding. Two private previews wrap the card in LiskovTheme with no-op callbacks.
 */
package ui.compose.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.audio.teaser.ArticleCardFlyTitle
import app.audio.teaser.ArticleCardImage
import app.audio.teaser.ArticleCardRubric
import app.audio.teaser.ArticleCardTitle
import app.audio.teaser.ArticleTeaserToolbar
import app.audio.teaser.TeaserAudioState
import app.audio.teaser.TeaserBookmarkState
import app.audio.teaser.TeaserMetadataState
import app.content.feed.ArticleTeaser
import app.content.feed.ArticleTheme
import app.content.article.ArticleType
import androidx.compose.material3.ripple
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.typography.Tier1Two
import app.typography.Tier3Three
import app.typography.Tier3Two
import androidx.compose.ui.graphics.RectangleShape
import ratio.ImageRatio

/**
 * The whole card is one click target with a ripple. The bookmark callback receives this teaser
 * rather than a bare event.
 */
@Composable
fun ArticleCardSplit(
    teaser: ArticleTeaser,
    onClick: () -> Unit,
    onAudioClick: () -> Unit,
    onToggleBookmark: (ArticleTeaser) -> Unit,
    modifier: Modifier = Modifier,
    topSpacing: Dp? = null,
    audioMode: ArticleCardSplitMode = ArticleCardSplitMode.STANDARD,
    isBookmarked: Boolean = false,
    isRead: Boolean = false,
    showImage: Boolean = true,
    rubricVisible: Boolean = false,
    imageWidth: Dp? = null,
    audioVisible: Boolean = true,
    audioState: Int = 0,
    testTag: String? = null,
) {
    // In-brief styling needs both the IN_BRIEF theme and a mode other than TAKEOVER. It switches
    // to the secondary background and to large padding on both axes.
    val inBrief = teaser.theme == ArticleTheme.IN_BRIEF && audioMode != ArticleCardSplitMode.TAKEOVER

    // A null audio, a null url or an empty url all make this false, because of the == true
    // comparison. The same flag also gates showRemainingDuration in the toolbar metadata.
    val audioShown = audioVisible && teaser.audio?.url?.isNotEmpty() == true
    val audio = TeaserAudioState(audioShown, audioState, onAudioClick)
    // Games get a null bookmark state. For other types, toggling forwards this teaser to
    // onToggleBookmark.
    val bookmark = if (teaser.type != ArticleType.GAME) {
        TeaserBookmarkState(isBookmarked) { onToggleBookmark(teaser) }
    } else {
        null
    }
    // The test tag is added only when testTag is non-null; otherwise the modifier chain passes
    // through unchanged.
    Column(modifier = modifier
        .clickable(
            indication = ripple(),
            interactionSource = remember { MutableInteractionSource() },
        ) { onClick() }
        .run { testTag?.let { testTag(it) } ?: this }
        .background(
            color = if (inBrief) {
                AppTheme.colors.background.secondary
            } else {
                AppTheme.colors.background.primary
            },
            shape = RectangleShape,
        )
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = when {
                    // For TAKEOVER the horizontal padding reuses topSpacing when it is given.
                    // topSpacing also sets the gap between the text column and the image,
                    // replacing the default extraLarge.
                    inBrief -> AppTheme.dimen.layout.spacing.large
                    audioMode == ArticleCardSplitMode.TAKEOVER ->
                        topSpacing ?: AppTheme.dimen.layout.spacing.extraSmall
                    else -> AppTheme.dimen.layout.spacing.extraSmall
                },
                vertical = if (inBrief) {
                    AppTheme.dimen.layout.spacing.large
                } else {
                    AppTheme.dimen.layout.spacing.extraSmall
                },
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(topSpacing ?: AppTheme.dimen.layout.spacing.extraLarge),
        ) {
            // Titles and toolbar, weighted against the image
            Column(modifier = Modifier.weight(2f)) {
                // The fly title and its spacer are skipped for the EIGHTEEN_FORTY_THREE theme, and
                // also whenever the fly title is empty.
                if (teaser.theme != ArticleTheme.EIGHTEEN_FORTY_THREE) {
                    if (teaser.flyTitle.isNotEmpty()) {
                        ArticleCardFlyTitle(
                            flyTitle = teaser.flyTitle,
                            subFlyTitle = teaser.subFlyTitle,
                            theme = teaser.theme,
                        )
                        Spacer(Modifier.height(AppTheme.dimen.layout.spacing.small))
                    }
                }
                // flyTitle is still passed here even when the fly title row above was not drawn.
                ArticleCardTitle(
                    title = teaser.title,
                    flyTitle = teaser.flyTitle,
                    theme = teaser.theme,
                    themeTypeScale = when (audioMode.ordinal) {
                        // The scale is chosen by the mode's ordinal position, not its name, so
                        // reordering the enum constants changes the typography. For example,
                        // ordinal 4 gives Tier3Two. Any ordinal above 4 throws.
                        0 -> Tier3Three
                        1, 4 -> Tier3Two
                        2, 3 -> Tier1Two
                        else -> throw NoWhenBranchMatchedException()
                    },
                )
                // The rubric and the large spacer before it appear only when rubricVisible is
                // true.
                if (rubricVisible) {
                    Spacer(Modifier.height(AppTheme.dimen.layout.spacing.large))
                    ArticleCardRubric(
                        rubric = teaser.rubric,
                        theme = teaser.theme,
                    )
                }
                Spacer(Modifier.height(AppTheme.dimen.layout.spacing.medium))
                // The item counts as read if either the isRead argument or teaser.hasBeenViewed is
                // true. The playback duration shows whenever its string is non-empty.
                ArticleTeaserToolbar(
                    teaserAudioState = audio,
                    bookmarkState = bookmark,
                    metadataState = TeaserMetadataState(
                        playbackRemainingDurationFormatted = teaser.playbackRemainingDurationFormatted,
                        playbackProgressPercentage = teaser.playbackProgressPercentage,
                        showRemainingDuration = teaser.shouldShowRemainingDuration && audioShown,
                        hasBeenRead = (isRead || teaser.hasBeenViewed),
                        showPlaybackDuration = teaser.playbackDuration.isNotEmpty(),
                        playbackDuration = teaser.playbackDuration,
                        readingTime = teaser.readingTime,
                    ),
                )
            }

            // IMAGE TO THE RIGHT
            if (showImage) {
                // showImage only allows the image; a null imageUrl still draws nothing.
                ArticleCardSplitImage(teaser.imageUrl, audioMode, imageWidth)
            }
        }
    }
}

@Composable
private fun RowScope.ArticleCardSplitImage(
    imageUrl: String?,
    audioMode: ArticleCardSplitMode,
    imageWidth: Dp? = null,
) {
    // With no image, the text column is the only weighted child, so it takes the full remaining
    // row width.
    imageUrl?.let {
        // A given imageWidth replaces the weight entirely. Without it, PROMINENT_IMAGE uses weight
        // 2 against the text's 2, splitting the space left after the gap in half. Other modes use
        // weight 1, which gives the image one third.
        val imageModifier = imageWidth?.let {
            Modifier
                .width(imageWidth)
        } ?: Modifier
            .weight(weight = if (audioMode == ArticleCardSplitMode.PROMINENT_IMAGE) 2f else 1f)
        Column(
            modifier = imageModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // While the image loads, a 16:9 placeholder holds its space.
            ArticleCardImage(
                imageUrl = it,
                placeholderAspectRatio = ImageRatio.RATIO_16_9,
            )
        }
    }
}

@Composable
private fun ArticleCardSplitLeadPreview(
    teaser: ArticleTeaser,
) {
    // This preview shows the PROMINENT_IMAGE layout, with the image and text at equal width.
    LiskovTheme {
        ArticleCardSplit(
            teaser = teaser,
            onClick = {},
            onAudioClick = {},
            onToggleBookmark = {},
            audioMode = ArticleCardSplitMode.PROMINENT_IMAGE,
        )
    }
}

@Composable
private fun ArticleCardSplitPreview(
    teaser: ArticleTeaser,
) {
    // This preview uses all defaults: STANDARD mode, no bookmark or read state, and the image
    // shown.
    LiskovTheme {
        ArticleCardSplit(
            teaser = teaser,
            onClick = {},
            onAudioClick = {},
            onToggleBookmark = {},
        )
    }
}
