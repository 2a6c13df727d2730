/*
 * Renders a hero teaser card from an ArticleTeaser as a clickable column with a themed rectangular
 * background. The column holds a padded, centred stack of fly title, headline and toolbar,
 * followed by an optional image. HeroCarouselCard builds the audio, bookmark and metadata state
 * objects from the teaser and its own arguments, then hands them to the toolbar together with the
 * callbacks. getAudioProgressIndicatorType picks the progress indicator style from the theme, and
 * the toolbar receives it through a composition local. The private preview shows the card inside
 * LiskovTheme with an image and callbacks that do nothing.
 */
package ui.compose.card

import app.audio.teaser.FlyTitlePlacement
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import app.content.article.ArticleType
import ui.progress.ContentStyle as AudioProgressIndicatorType
import ui.progress.LocalContentStyle as LocalAudioProgressIndicatorType
import app.audio.teaser.ArticleCardFlyTitle
import app.audio.teaser.ArticleCardImageWithAspectRatio
import app.audio.teaser.ArticleCardTitle
import app.audio.teaser.ArticleTeaserToolbar
import app.audio.teaser.TeaserAudioState
import app.audio.teaser.TeaserBookmarkState
import app.audio.teaser.TeaserMetadataState
import app.layout.VerticalSpacer
import app.content.feed.ArticleTeaser
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.typography.Tier3Five
import app.typography.Tier3Seven

/**
 * Hero article teaser card.
 */
@Composable
private fun ArticleCard1Preview(
    teaser: ArticleTeaser,
) {
    // The card reads colours and sizes through AppTheme, so the preview wraps it in the
    // theme.
    LiskovTheme {
        // With scalePreset 0 the headline uses Tier3Five, and showImage true makes the image
        // appear when the teaser has an imageUrl.
        HeroCarouselCard(
            teaser = teaser,
            scalePreset = 0,
            onClick = { },
            onAudioClick = { },
            onToggleBookmark = { },
            showImage = true,
        )
    }
}

/**
 * Only onClick reacts to taps on the card body; onAudioClick and onToggleBookmark reach the
 * toolbar only through the state objects built below. audioState is passed through to the toolbar
 * unchanged.
 */
@Composable
fun HeroCarouselCard(
    teaser: ArticleTeaser,
    scalePreset: Int,
    onClick: () -> Unit,
    onAudioClick: () -> Unit,
    onToggleBookmark: () -> Unit,
    modifier: Modifier = Modifier,
    showImage: Boolean = false,
    isBookmarked: Boolean = false,
    audioState: Int = 0,
) {
    // A null audio object and an empty url both give false, so the audio button and the remaining
    // duration are shown only for a non-empty url.
    val hasAudio = !teaser.audio?.url.isNullOrEmpty()
    val audioMetadata = TeaserAudioState(
        audioState = audioState,
        onAudioClick = onAudioClick,
        showAudioButton = hasAudio,
    )
    // Game teasers get a null bookmark state, so no bookmark state ever reaches the toolbar for
    // them.
    val bookmarkMetadata = if (teaser.type == ArticleType.GAME) null else TeaserBookmarkState(
        isBookmarked = isBookmarked,
        onToggleBookmark = onToggleBookmark,
    )
    // The ripple is created in the composable scope and captured by the composed block below,
    // which then reuses it.
    val indication = ripple()

    // Card container — 0 radius
    Column(
        modifier = modifier
            .composed {
                // The interaction source is remembered inside composed, so each element that uses
                // this modifier keeps its own source across recompositions.
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = indication,
                    onClick = onClick,
                )
            }
            .background(
                color = AppTheme.colors.card.background,
                shape = RectangleShape
            )
    ) {
        // Fly title, headline and toolbar share the padded content column
        Column(
            modifier = Modifier
                .padding(horizontal = AppTheme.dimen.layout.card.horizontalPadding)
                .padding(
                    top = AppTheme.dimen.layout.card.horizontalPadding,
                    bottom = AppTheme.dimen.layout.card.verticalPadding,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The fly title is skipped for EIGHTEEN_FORTY_THREE teasers and for an empty fly
            // title. Its spacer sits in the same branch, so a card without a fly title has no
            // leading gap.
            if (teaser.type != ArticleType.EIGHTEEN_FORTY_THREE && teaser.flyTitle.isNotEmpty()) {
                ArticleCardFlyTitle(
                    teaser.flyTitle,
                    teaser.subFlyTitle,
                    teaser.theme,
                    placement = FlyTitlePlacement.ABOVE,
                    color = AppTheme.colors.card.accent,
                    subFlyTitleColor = AppTheme.colors.card.content,
                    textAlign = TextAlign.Center,
                )
                VerticalSpacer(Modifier, AppTheme.dimen.layout.card.flyTitleSpacing)
            }

            // Headline
            ArticleCardTitle(
                teaser.title,
                teaser.flyTitle,
                teaser.theme,
                Modifier.align(Alignment.CenterHorizontally),
                AppTheme.colors.card.content,
                textAlign = TextAlign.Center,
                themeTypeScale = when (scalePreset) {
                    // Only scalePreset 1 selects Tier3Seven. Any other value, such as 0, 2 or -1,
                    // falls back to Tier3Five.
                    1 -> Tier3Seven
                    else -> Tier3Five
                },
            )
            Spacer(modifier = Modifier.height(AppTheme.dimen.layout.card.titleSpacing))

            // Provide the audio progress indicator type to the toolbar.
            CompositionLocalProvider(
                LocalAudioProgressIndicatorType provides getAudioProgressIndicatorType(),
            ) {
                // The colour is read inside the provider block, so the toolbar and the indicator
                // style use the same theme.
                val contentColor = AppTheme.colors.card.content
                // The remaining duration needs both the teaser flag and hasAudio. For example, a
                // teaser flagged to show it but with an empty audio url hides it.
                ArticleTeaserToolbar(
                    teaserAudioState = audioMetadata,
                    bookmarkState = bookmarkMetadata,
                    metadataState = TeaserMetadataState(
                        playbackRemainingDurationFormatted = teaser.playbackRemainingDurationFormatted,
                        playbackProgressPercentage = teaser.playbackProgressPercentage,
                        showRemainingDuration = teaser.shouldShowRemainingDuration && hasAudio,
                        hasBeenRead = teaser.hasBeenViewed,
                        showPlaybackDuration = teaser.playbackDuration.isNotEmpty(),
                        playbackDuration = teaser.playbackDuration,
                        readingTime = teaser.readingTime,
                    ),
                    color = contentColor,
                )
            }
        }

        // Image (optional)
        if (showImage) {
            // The image appears only when showImage is true and imageUrl is non-null. A missing
            // imageRatio falls back to 1.77f.
            teaser.imageUrl?.let { imageUrl ->
                ArticleCardImageWithAspectRatio(
                    imageUrl,
                    teaser.imageRatio ?: 1.77f,
                )
            }
        }
    }
}

/**
 * INVERSE indicator when the theme colors are inverse, PRIMARY otherwise.
 */
@Composable
private fun getAudioProgressIndicatorType(): AudioProgressIndicatorType =
    if (AppTheme.colors.isInverse) {
        // Used when the theme reports inverse colours.
        AudioProgressIndicatorType.INVERSE
    } else {
        // Used for every theme that is not inverse.
        AudioProgressIndicatorType.PRIMARY
    }
