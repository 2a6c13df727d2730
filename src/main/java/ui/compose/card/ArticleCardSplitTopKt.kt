/*
 * Renders an article teaser as a tappable card with a top row of title text beside an optional
 * 16:9 image, followed by a toolbar for audio, bookmark and reading metadata. ArticleCardSplitTop
 * derives display flags from the Article and the caller's flags, builds the toolbar states once,
 * and passes them down to the teaser components. A tap anywhere on the card goes to onClick, while
 * toolbar actions go to onAudioClick and onToggleBookmark. IN_BRIEF cards get their own background
 * and padding. Two previews render the same card in its two styles.
 */
package ui.compose.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.content.feed.ArticleTeaser as Article
import app.content.feed.ArticleTheme as ArticleCardType
import app.content.article.ArticleType
import app.audio.teaser.ArticleCardFlyTitle
import app.audio.teaser.ArticleCardImage
import app.audio.teaser.ArticleCardTitle
import app.audio.teaser.ArticleTeaserToolbar
import app.audio.teaser.TeaserAudioState
import app.audio.teaser.TeaserBookmarkState
import app.audio.teaser.TeaserMetadataState
import ratio.ImageRatio as ImageAspectRatio
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

@Composable
public fun ArticleCardSplitTop(
    teaser: Article,
    onClick: () -> Unit,
    onAudioClick: () -> Unit,
    onToggleBookmark: (Article) -> Unit,
    modifier: Modifier = Modifier,
    cardStyle: CardStyle = CardStyle.STANDARD,
    isBookmarked: Boolean = false,
    hasBeenRead: Boolean = false,
    showAudioButton: Boolean = true,
    audioState: Int = 0,
) {
    // Holds the audio URL string itself, not a Boolean. Audio is enabled only when showAudioButton
    // is true and this URL is non-null and non-empty, so an empty URL hides audio even when the
    // caller asks for the button.
    val hasAudioUrl = teaser.audio?.url
    val isAudio = showAudioButton && !hasAudioUrl.isNullOrEmpty()
    // GAME articles get a null bookmark state, which is passed to the toolbar as null. Every other
    // type wraps the toggle so that the callback receives this teaser.
    val bookmarkState = if (teaser.type != ArticleType.GAME) {
        TeaserBookmarkState(
            isBookmarked = isBookmarked,
            onToggleBookmark = { onToggleBookmark(teaser) },
        )
    } else {
        null
    }
    val audioButtonState = TeaserAudioState(
        audioState = audioState,
        onAudioClick = onAudioClick,
        showAudioButton = isAudio,
    )
    // The ripple is created here in composable scope and captured by the composed modifier below,
    // which uses it as the click indication.
    val rippleIndication = ripple()
    val isTopical = teaser.theme == ArticleCardType.IN_BRIEF
    // IN_BRIEF cards use the theme's sub background; all other card types are transparent.
    val cardBackground = if (isTopical) AppTheme.colors.background.sub else Color.Transparent
    Column(
        modifier = modifier.composed {
            clickable(
                interactionSource = null,
                indication = rippleIndication,
                onClick = onClick,
            )
        }.background(
            color = cardBackground,
            shape = RectangleShape,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .padding(
                    if (isTopical) {
                        AppTheme.dimen.layout.spacing.inBriefCardPadding
                    } else {
                        AppTheme.dimen.layout.spacing.cardPadding
                    }
                )
                .semantics(mergeDescendants = false) {}
                .testTag("article-card-topical-list-collection"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The text column's weight comes from the style, while the image column is fixed
                // at 1f. If the style's weight were 2f, the text would take two thirds of the row
                // and the image one third. Without an image, the text column fills the row.
                val textWeight = cardStyle.imageWeight
                // The gutter between text and image is applied as end padding on the text column.
                // It drops to zero when there is no image, so no gap trails the text.
                val imageStartPad = if (teaser.imageUrl != null) AppTheme.dimen.layout.imageGutter else 0.dp
                Column(
                    modifier = Modifier.weight(textWeight).padding(end = imageStartPad),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The fly title, and the gap after it, appear only when the fly title is
                    // non-empty and the article type is not EIGHTEEN_FORTY_THREE. The fly title
                    // receives the sub fly title and the theme separately.
                    if (teaser.type != ArticleType.EIGHTEEN_FORTY_THREE && teaser.flyTitle.length > 0) {
                        ArticleCardFlyTitle(
                            flyTitle = teaser.flyTitle,
                            subFlyTitle = teaser.subFlyTitle,
                            theme = teaser.theme,
                        )
                        Spacer(Modifier.height(AppTheme.dimen.layout.spacing.flyTitleGap))
                    }
                    ArticleCardTitle(
                        title = teaser.title,
                        flyTitle = teaser.flyTitle,
                        theme = teaser.theme,
                    )
                }

                val imageUrl = teaser.imageUrl
                if (imageUrl != null) {
                    val imageWeight = 1f
                    Column(
                        modifier = Modifier.weight(imageWeight)
                            .padding(top = AppTheme.dimen.layout.spacing.imageTopPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        ArticleCardImage(
                            imageUrl = imageUrl,
                            placeholderAspectRatio = ImageAspectRatio.RATIO_16_9,
                        )
                    }
                }
            }

            // The toolbar always follows the content row after this gap, whether or not an image
            // is shown.
            val spaceHeight = AppTheme.dimen.layout.spacing.toolbarGap
            Spacer(Modifier.height(spaceHeight))
            // Remaining duration shows only when the article requests it and audio is enabled. The
            // read mark is set if either the article or the caller reports it as read. Playback
            // counts as available whenever the playbackDuration string is non-empty.
            ArticleTeaserToolbar(
                teaserAudioState = audioButtonState,
                bookmarkState = bookmarkState,
                metadataState = TeaserMetadataState(
                    playbackRemainingDurationFormatted = teaser.playbackRemainingDurationFormatted,
                    playbackProgressPercentage = teaser.playbackProgressPercentage,
                    showRemainingDuration = teaser.shouldShowRemainingDuration && isAudio,
                    hasBeenRead = teaser.hasBeenViewed || hasBeenRead,
                    showPlaybackDuration = teaser.playbackDuration.length > 0,
                    playbackDuration = teaser.playbackDuration,
                    readingTime = teaser.readingTime,
                ),
            )
        }
    }
}

/**
 * Previews the PROMINENT_IMAGE style with no-op callbacks and default bookmark, read and audio
 * flags.
 */
@Preview
@Composable
private fun ArticleCardSplitTopLargePreview(teaser: Article) {
    LiskovTheme {
        ArticleCardSplitTop(
            teaser = teaser,
            onClick = {},
            onAudioClick = {},
            onToggleBookmark = {},
            cardStyle = CardStyle.PROMINENT_IMAGE,
        )
    }
}

/**
 * Matches the large preview but uses the STANDARD style, so the two styles' text-to-image split
 * can be compared.
 */
@Preview
@Composable
private fun ArticleCardSplitTopPreview(teaser: Article) {
    LiskovTheme {
        ArticleCardSplitTop(
            teaser = teaser,
            onClick = {},
            onAudioClick = {},
            onToggleBookmark = {},
            cardStyle = CardStyle.STANDARD,
        )
    }
}
