package ui.compose.card

import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.content.feed.ArticleTeaser

/*
 * The cards as the weekly edition's section layouts (weekly.section_layouts) call them, in their
 * own parameter names: each hands its teaser to the card above with the same meaning (the saved
 * state as the card's bookmark state, the playback state of the active track as its audio state).
 */

/** The image style of a card: how much of its width the image takes. */
typealias ArticleCardImageStyle = CardStyle

/** A stacked lead card; the audio avatar is the card's image. */
@Composable
fun ArticleCardStacked(
    teaser: ArticleTeaser,
    isSaved: Boolean,
    styleVariantId: Int,
    onArticleClick: () -> Unit,
    onAudioClick: () -> Unit,
    onBookmarkClick: () -> Unit,
    carouselVariant: CarouselVariant,
    showAudioAvatar: Boolean,
) = ArticleCardStacked(
    teaser,
    onArticleClick,
    onAudioClick,
    onBookmarkClick,
    style = carouselVariant,
    isFeatured = isSaved,
    showImage = showAudioAvatar,
    audioPlaybackState = styleVariantId,
)

/** A stacked card of a grid; a featured grid shows its cards' rubrics. */
@Composable
fun ArticleCardStacked(
    teaser: ArticleTeaser,
    onClick: () -> Unit,
    onAudioClick: () -> Unit,
    onToggleBookmark: () -> Unit,
    variant: CarouselVariant,
    isFeatured: Boolean,
    isSaved: Boolean,
    audioState: Int,
) = ArticleCardStacked(
    teaser,
    onClick,
    onAudioClick,
    onToggleBookmark,
    style = variant,
    showRubric = isFeatured,
    isFeatured = isSaved,
    audioPlaybackState = audioState,
)

/**
 * A split card: a lead or prominent-image density shows the image prominently; with
 * [mondayHeightMatch] the card is at least [targetHeight] tall (the height of the grid beside it).
 */
@Composable
fun ArticleCardSplit(
    teaser: ArticleTeaser,
    isSaved: Boolean,
    styleVariantId: Int,
    explicitImageWidth: Dp? = null,
    onArticleClick: () -> Unit,
    onAudioClick: () -> Unit,
    onBookmarkClick: () -> Unit,
    targetHeight: Dp? = null,
    cardDensity: CardDensity = CardDensity.STANDARD,
    mondayHeightMatch: Boolean = false,
    modifier: Modifier = Modifier,
    showImage: Boolean = true,
) = ArticleCardSplit(
    teaser,
    onArticleClick,
    onAudioClick,
    { onBookmarkClick() },
    modifier = if (mondayHeightMatch && targetHeight != null) modifier.heightIn(min = targetHeight) else modifier,
    audioMode = cardDensity.splitMode(),
    isBookmarked = isSaved,
    showImage = showImage,
    imageWidth = explicitImageWidth,
    audioState = styleVariantId,
)

/** A split card of a grid with its density, saved state and audio button. */
@Composable
fun ArticleCardSplit(
    teaser: ArticleTeaser,
    onClick: () -> Unit,
    onAudioClick: () -> Unit,
    onBookmarkClick: () -> Unit,
    density: CardDensity,
    isSaved: Boolean,
    showAudioButton: Boolean,
    audioState: Int,
) = ArticleCardSplit(
    teaser,
    onClick,
    onAudioClick,
    { onBookmarkClick() },
    audioMode = density.splitMode(),
    isBookmarked = isSaved,
    audioVisible = showAudioButton,
    audioState = audioState,
)

/** A split card of a list; its description is the rubric. */
@Composable
fun ArticleCardSplit(
    article: ArticleTeaser,
    onClick: () -> Unit,
    onAudioClick: () -> Unit,
    onBookmarkToggle: () -> Unit,
    cardDensity: CardDensity,
    isBookmarked: Boolean,
    showImage: Boolean,
    showDescription: Boolean,
    playbackProgress: Int,
    testTag: String?,
) = ArticleCardSplit(
    article,
    onClick,
    onAudioClick,
    { onBookmarkToggle() },
    audioMode = cardDensity.splitMode(),
    isBookmarked = isBookmarked,
    showImage = showImage,
    rubricVisible = showDescription,
    audioState = playbackProgress,
    testTag = testTag,
)

/** A card with its image on top, in the given image style. */
@Composable
fun ArticleCardSplitTop(
    teaser: ArticleTeaser,
    onClick: () -> Unit,
    onAudioClick: () -> Unit,
    onToggleBookmark: () -> Unit,
    imageStyle: ArticleCardImageStyle,
    isSaved: Boolean,
    audioState: Int,
) = ArticleCardSplitTop(
    teaser,
    onClick,
    onAudioClick,
    { _: ArticleTeaser -> onToggleBookmark() },
    cardStyle = imageStyle,
    isBookmarked = isSaved,
    audioState = audioState,
)

private fun CardDensity.splitMode(): ArticleCardSplitMode = when (this) {
    CardDensity.TAKEOVER -> ArticleCardSplitMode.TAKEOVER
    CardDensity.LEAD, CardDensity.PROMINENT_IMAGE -> ArticleCardSplitMode.PROMINENT_IMAGE
    CardDensity.STANDARD, CardDensity.COMPACT -> ArticleCardSplitMode.STANDARD
}
