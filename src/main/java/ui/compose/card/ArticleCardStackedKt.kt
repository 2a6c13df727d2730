/*
 * Renders a vertical article card for a teaser, stacking an optional image, a fly title, the
 * title, an optional rubric and a toolbar with audio, bookmark and metadata. Teaser fields and the
 * boolean flags decide which parts appear. The CarouselVariant chooses the title type scale, the
 * fly title spacing, the rubric size and whether the custom horizontal padding applies. The In
 * Brief theme switches both the background and the inner padding. The whole column is one click
 * target for onClick, while audio and bookmark taps go through the toolbar states built here.
 */
package ui.compose.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import app.content.article.ArticleType
import ratio.ImageRatio
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import androidx.compose.foundation.clickable
import app.content.feed.ArticleTeaser
import app.content.feed.ArticleTheme
import app.typography.Tier1Three
import app.typography.Tier1Two
import app.typography.Tier3Five
import app.typography.Tier3Six
import app.typography.Tier3Three
import app.audio.teaser.ArticleCardFlyTitle
import app.audio.teaser.ArticleCardImage
import app.audio.teaser.ArticleCardRubric
import app.audio.teaser.ArticleCardTitle
import app.audio.teaser.ArticleTeaserToolbar
import app.audio.teaser.RubricStyle
import app.audio.teaser.TeaserAudioState
import app.audio.teaser.TeaserBookmarkState
import app.audio.teaser.TeaserMetadataState

/**
 * Article card - **full width card** within a 1-up. Vertical layout.
 *
 * Card:
 * - Image (optional, 16:9)
 * - Fly title - optional
 * - Title - required
 * - Rubric - optional
 * - Toolbar with audio, bookmark and metadata
 *
 * @param teaser The article teaser with type, headline, flytitle, image, rubric, and audio
 * @param onClick Callback when card is tapped
 * @param onAudioClick Callback when the audio control is tapped
 * @param onToggleBookmark Callback when the bookmark control is tapped
 * @param modifier Modifier for the card container
 * @param horizontalPadding Horizontal padding of the text content, used for takeover cards
 * @param style The [CarouselVariant] of the card which determines what components are displayed, and the
 * size/arrangement of them.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ArticleCardStacked(
    teaser: ArticleTeaser,
    onClick: () -> Unit,
    onAudioClick: () -> Unit,
    onToggleBookmark: () -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp? = null,
    style: CarouselVariant = CarouselVariant.STANDARD,
    showRubric: Boolean = false,
    isFeatured: Boolean = false,
    isLive: Boolean = false,
    showImage: Boolean = true,
    audioPlaybackState: Int = 0,
) {
    // This is true only when the teaser has an audio object whose url is non-empty. A null audio
    // gives a null url, so it counts as no audio. It controls both the audio button and the
    // remaining-duration metadata.
    val hasAudio = !teaser.audio?.url.isNullOrEmpty()

    // In Brief teasers get their own background unless shown as a takeover
    val isInBrief = teaser.theme == ArticleTheme.IN_BRIEF && style != CarouselVariant.TAKEOVER

    // Game teasers get no bookmark state, so the toolbar receives null for them. For every other
    // type, the bookmarked flag is taken from isFeatured, and the toggle lambda forwards to
    // onToggleBookmark.
    val bookmarkState = if (teaser.type != ArticleType.GAME) {
        TeaserBookmarkState(
            isBookmarked = isFeatured,
            onToggleBookmark = { onToggleBookmark() }
        )
    } else {
        null
    }

    // The clickable sits on the outermost column, so taps anywhere on the card, including the
    // toolbar area, reach onClick. The background is transparent unless the card is In Brief.
    Column(
        modifier = modifier
            .clickable(interactionSource = null, indication = ripple(), onClick = onClick)
            .background(
                color = if (isInBrief) AppTheme.colors.background.inBrief else Color.Transparent,
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This inner column carries the card's test tag and the outer padding. In Brief cards use
        // their own padding value. The toolbar lies outside this column, so the padding does not
        // apply to it.
        Column(
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .testTag("article-card-item")
                .padding(
                    if (isInBrief) AppTheme.dimen.base.spacing.inBriefPadding
                    else AppTheme.dimen.base.spacing.cardPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The image needs both showImage and a non-null imageUrl. The spacer below it is
            // emitted only with the image, so an imageless card starts directly with its text.
            if (showImage) {
                teaser.imageUrl?.let { imageUrl ->
                    ArticleCardImage(
                        imageUrl = imageUrl,
                        placeholderAspectRatio = ImageRatio.RATIO_16_9,
                    )

                    Spacer(modifier = Modifier.height(AppTheme.dimen.base.spacing.imageSpacing))
                }
            }

            // Content with padding
            Column(
                modifier = Modifier
                    .semantics { testTagsAsResourceId = true }
                    .testTag("home-article-card-title")
                    .padding(
                        horizontal = if (style == CarouselVariant.TAKEOVER && horizontalPadding != null) {
                            // The caller's horizontalPadding is honoured only for TAKEOVER. For
                            // example, a STANDARD card given a horizontalPadding still gets
                            // cardPadding.
                            horizontalPadding
                        } else {
                            AppTheme.dimen.base.spacing.cardPadding
                        }
                    )
            ) {
                // Fly title - optional
                if (teaser.theme != ArticleTheme.EIGHTEEN_FORTY_THREE && teaser.flyTitle.isNotEmpty()) {
                    // The fly title is skipped for the EIGHTEEN_FORTY_THREE theme and when the fly
                    // title is empty. Its trailing spacer is skipped with it, so the title then
                    // follows directly.
                    ArticleCardFlyTitle(
                        flyTitle = teaser.flyTitle,
                        subFlyTitle = teaser.subFlyTitle,
                        theme = teaser.theme
                    )

                    // Only STANDARD_CAROUSEL uses the carousel-specific gap between the fly title
                    // and the title. Every other variant uses flyTitleSpacing.
                    val articleTitlePadding = if (style == CarouselVariant.STANDARD_CAROUSEL) {
                        AppTheme.dimen.base.spacing.carouselFlyTitleSpacing
                    } else {
                        AppTheme.dimen.base.spacing.flyTitleSpacing
                    }
                    Spacer(modifier = Modifier.height(articleTitlePadding))
                }

                // Title - required
                ArticleCardTitle(
                    title = teaser.title,
                    flyTitle = teaser.flyTitle,
                    theme = teaser.theme,
                    // Title style follows the variant's declaration order
                    themeTypeScale = when (style.ordinal) {
                        // The choice depends on enum position, not on names. Reordering
                        // CarouselVariant silently swaps the scales, and any constant past the
                        // fifth throws at composition.
                        0 -> Tier1Three
                        1 -> Tier1Two
                        2 -> Tier3Three
                        3 -> Tier3Five
                        4 -> Tier3Six
                        else -> throw NoWhenBranchMatchedException()
                    },
                )

                // Rubric - if requested
                if (showRubric) {
                    // The rubric spacing comes from AppDimens rather than AppTheme. TAKEOVER
                    // cards get the large rubric style.
                    Spacer(modifier = Modifier.height(AppDimens.inBriefPadding))
                    // The rubric is rendered whenever showRubric is set, without checking the
                    // teaser's rubric content. The caller decides whether there is something to
                    // show.
                    ArticleCardRubric(
                        rubric = teaser.rubric,
                        theme = teaser.theme,
                        style = if (style == CarouselVariant.TAKEOVER) RubricStyle.LARGE else RubricStyle.STANDARD
                    )
                }

                // This gap stays inside the padded content column. It separates the text from the
                // toolbar, which follows outside both inner columns.
                Spacer(modifier = Modifier.height(AppTheme.dimen.base.spacing.toolbarSpacing))
            }
        }

        // Toolbar: audio, bookmark and metadata
        ArticleTeaserToolbar(
            teaserAudioState = TeaserAudioState(
                audioState = audioPlaybackState,
                onAudioClick = onAudioClick,
                showAudioButton = hasAudio
            ),
            bookmarkState = bookmarkState,
            metadataState = TeaserMetadataState(
                teaser.playbackRemainingDurationFormatted,
                teaser.playbackProgressPercentage,
                teaser.shouldShowRemainingDuration && hasAudio,
                teaser.hasBeenViewed || isLive,
                teaser.playbackDuration.isNotEmpty(),
                teaser.playbackDuration,
                teaser.readingTime
            )
        )
    }
}

/**
 * This preview uses the default STANDARD variant. Its horizontalPadding argument has no effect
 * because that padding applies only to TAKEOVER.
 */
@Composable
private fun ArticleCardStackedPreview(teaser: ArticleTeaser) {
    // The card is wrapped in LiskovTheme, so the AppTheme lookups for colours and spacing resolve
    // within that theme.
    LiskovTheme {
        ArticleCardStacked(
            teaser = teaser,
            onClick = {},
            onAudioClick = {},
            onToggleBookmark = {},
            horizontalPadding = AppTheme.dimen.base.spacing.imageSpacing,
        )
    }
}

/**
 * This preview renders the LEAD variant, which takes its title scale from LEAD's ordinal position.
 * As with the first preview, the horizontalPadding argument is ignored because the style is not
 * TAKEOVER.
 */
@Composable
private fun ArticleCardStackedLeadPreview(teaser: ArticleTeaser) {
    LiskovTheme {
        ArticleCardStacked(
            teaser = teaser,
            onClick = {},
            onAudioClick = {},
            onToggleBookmark = {},
            horizontalPadding = AppTheme.dimen.base.spacing.imageSpacing,
            style = CarouselVariant.LEAD,
        )
    }
}
