/*
 * Renders an article teaser card with a text snippet, used both in topical lists and in search
 * results. ArticleCardWithSnippet is the entry point: it builds the toolbar as a composable lambda
 * and wraps everything in a clickable, padded, test-tagged Column. It then routes to one of three
 * layouts based on isSearchResult and the window width class. Each layout takes the toolbar as
 * headerActions and decides where it sits relative to the header, the snippet and the image.
 * Headers come from ArticleCardHeader, or from EpisodeSnippetHeader for episode search results,
 * and bookmark and audio callbacks flow into ArticleTeaserToolbarContainer.
 */
package search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.priraro.lamarr.R

import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.Spacing

import app.model.article.Article
import app.model.article.ArticleCardType
import app.model.article.ArticleResult as TeaserWithSnippet

import app.content.article.ArticleType

import ratio.ImageRatio

import app.typography.TypeScaleBase as ButtonContentSpec
import app.typography.Tier1Two as DefaultButtonContentSpec

import episodes.episodeFlyTitle
import episodes.episodeSubtitle
import episodes.isAudioAvailable
import episodes.toTeaserMetadataState

import articles.isEpisode

import app.audio.teaser.ArticleCardFlyTitle
import app.audio.teaser.ArticleCardImage
import app.audio.teaser.ArticleCardTitle
import app.audio.teaser.ArticleTeaserToolbar
import app.audio.teaser.EpisodeTeaserFlyTitle
import app.audio.teaser.EpisodeTeaserHeadline
import app.audio.teaser.EpisodeTeaserImage
import app.audio.teaser.CtaFragment as ImageAspect
import app.audio.teaser.TeaserAudioState
import app.audio.teaser.TeaserBookmarkState
import app.audio.teaser.TeaserImage
import app.audio.teaser.TeaserMetadataState

/**
 * Builds the title block as an optional fly title, then the title, then a large spacer.
 */
@Composable
private fun ArticleCardHeader(
    teaser: Article,
    style: ButtonContentSpec = DefaultButtonContentSpec,
) =
    with(teaser) {
        Column {
            // The fly title and its small spacer are skipped together for EIGHTEEN_FORTY_THREE
            // articles or when flyTitle is empty, so no stray gap is left above the title.
            if (type != ArticleType.EIGHTEEN_FORTY_THREE && flyTitle.isNotEmpty()) {
                ArticleCardFlyTitle(flyTitle, subtitle, cardType)
                Spacer(Modifier.height(AppTheme.dimens.layout.spacing.small))
            }
            val title =
                when (type) {
                    // TWIB_ZINGER headlines are formatted into the quote_of_the_day string
                    // resource; every other type shows the headline unchanged.
                    ArticleType.TWIB_ZINGER -> stringResource(R.string.quote_of_the_day, headline)
                    else -> headline
                }
            ArticleCardTitle(title, flyTitle, cardType, themeTypeScale = style)
            Spacer(Modifier.height(AppTheme.dimens.layout.spacing.large))
        }
    }

@Composable
fun ArticleCardWithSnippet(
    teaserWithSnippet: TeaserWithSnippet,
    onClick: () -> Unit,
    onAudioClick: () -> Unit,
    onToggleBookmark: (Article) -> Unit,
    modifier: Modifier = Modifier,
    isBookmarked: Boolean = false,
    windowWidthSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.Compact,
    audioPlaybackState: Int = 0,
    isSearchResult: Boolean = false,
    testTag: String = "article-card-topical-list-collection",
) {
    val article = teaserWithSnippet.teaser
    // Episode styling applies only to search results; an episode shown in a topical list keeps the
    // plain article metadata and header.
    val isEpisode = isSearchResult && article.isEpisode()
    // The toolbar is kept as a lambda instead of being composed here, so each layout can place it
    // and it composes only where that layout invokes it.
    val toolbar =
        @Composable {
            val metadataState =
                if (isEpisode) {
                    article.toTeaserMetadataState()
                } else {
                    // Audio is flagged only when both hasAudio and isAudioAvailable are true. Read
                    // time is shown only for a non-empty label, so an empty label hides it even
                    // when readTimeMinutes is non-zero.
                    TeaserMetadataState(
                        article.publishedDate,
                        article.readProgress,
                        article.hasAudio && article.isAudioAvailable,
                        article.isPremium,
                        article.readTimeLabel.isNotEmpty(),
                        article.readTimeLabel,
                        article.readTimeMinutes,
                    )
                }
            ArticleTeaserToolbarContainer(
                article,
                metadataState,
                isBookmarked,
                onAudioClick,
                audioPlaybackState,
                onToggleBookmark,
            )
        }
    // The ripple is read here, in composable scope, and captured by the modifier below.
    val indication = ripple()
    // IN_BRIEF cards get the in-brief background and large padding, while all other card types are
    // transparent with medium padding.
    val transparent =
        when {
            article.cardType == ArticleCardType.IN_BRIEF -> AppTheme.colors.background.inBrief
            else -> Color.Transparent
        }
    val padding =
        if (article.cardType == ArticleCardType.IN_BRIEF) AppTheme.dimens.layout.spacing.large
        else AppTheme.dimens.layout.spacing.medium
    Column(
        modifier =
            modifier
                .composed {
                    // Wrapping the modifier in composed gives it a composition scope, so remember
                    // keeps one interaction source across recompositions.
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = indication,
                        onClick = onClick,
                    )
                }
                .background(color = transparent, RectangleShape)
                .padding(padding)
                .semantics { testTagsAsResourceId = true }
                .testTag(testTag),
    ) {
        // Search results always use the search layout whatever the width. Otherwise the snippet
        // line limit passed down is 3 on compact widths and 2 on wider ones.
        if (isSearchResult) {
            SearchTeaserContent(teaserWithSnippet, windowWidthSizeClass, isEpisode, toolbar)
        } else if (windowWidthSizeClass == WindowWidthSizeClass.Compact) {
            ArticleCardWithSnippetContentCompact(teaserWithSnippet, 3, toolbar)
        } else {
            ArticleCardWithSnippetContent(teaserWithSnippet, 2, windowWidthSizeClass, toolbar)
        }
    }
}

/**
 * Non-search layout for medium and expanded widths, where the text column beside the image has
 * weight 2 and the image column weight 1. For example, a 600dp row gives the text about 400dp and
 * the image about 200dp, less the gutter. Without an image, the text column takes the whole row.
 */
@Composable
private fun ArticleCardWithSnippetContent(
    teaserWithSnippet: TeaserWithSnippet,
    titleMaxLines: Int,
    windowWidthSizeClass: WindowWidthSizeClass,
    headerActions: @Composable () -> Unit,
) = with(teaserWithSnippet) {
    Column {
        Row {
            // The end gutter is added only when an image follows, so text without an image is not
            // inset.
            Column(
                modifier =
                    Modifier.weight(2f)
                        .padding(
                            end = if (teaser.image != null) AppTheme.dimens.layout.gutter else 0.dp
                        )
            ) {
                ArticleCardHeader(teaser)
                SearchCardSnippet(snippet, teaser.cardType, titleMaxLines)
                // Expanded widths keep the toolbar beside the image, medium widths place it below.
                if (windowWidthSizeClass == WindowWidthSizeClass.Expanded) {
                    headerActions()
                }
            }
            teaser.image?.let {
                Column(
                    modifier =
                        Modifier.weight(1f).padding(top = AppTheme.dimens.layout.spacing.small)
                ) {
                    ArticleCardImage(it, ImageRatio.RATIO_16_9)
                }
            }
        }
        // On medium widths the toolbar spans the full card width below the row. Compact widths
        // never reach this function, so expanded is the only other case, and there the toolbar
        // sits in the text column.
        if (windowWidthSizeClass == WindowWidthSizeClass.Medium) {
            headerActions()
        }
    }
}

/**
 * Compact non-search layout: the header spans the full width above the row, so the title is not
 * squeezed beside the image. The snippet shares the row with the image, and the toolbar runs below
 * everything.
 */
@Composable
private fun ArticleCardWithSnippetContentCompact(
    teaserWithSnippet: TeaserWithSnippet,
    titleMaxLines: Int,
    headerActions: @Composable () -> Unit,
) = with(teaserWithSnippet) {
    Column {
        ArticleCardHeader(teaser = teaser)
        Row {
            Column(
                modifier =
                    Modifier.weight(2f)
                        .padding(
                            end = if (teaser.image != null) AppTheme.dimens.layout.gutter else 0.dp
                        )
            ) {
                SearchCardSnippet(snippet, teaser.cardType, titleMaxLines)
            }
            teaser.image?.let {
                Column(
                    modifier =
                        Modifier.weight(1f).padding(top = AppTheme.dimens.layout.spacing.small)
                ) {
                    ArticleCardImage(it, ImageRatio.RATIO_16_9)
                }
            }
        }
        headerActions()
    }
}

/**
 * Preview with a fixed snippet, leaving optional parameters at their defaults, which gives the
 * compact, non-search, unbookmarked layout.
 */
@Preview
@Composable
private fun ArticleCardWithSnippetPreview(
    @PreviewParameter(ArticlePreviewProvider::class) teaser: Article
) {
    val teaserWithSnippet =
        TeaserWithSnippet(teaser, "This is some text for the snippet in the teaser card")
    LiskovTheme {
        ArticleCardWithSnippet(
            teaserWithSnippet = teaserWithSnippet,
            onClick = {},
            onAudioClick = {},
            onToggleBookmark = {},
        )
    }
}

/**
 * Turns the card state into the audio and bookmark state objects the toolbar expects.
 */
@Composable
private fun ArticleTeaserToolbarContainer(
    article: Article,
    metadataState: TeaserMetadataState,
    isBookmarked: Boolean,
    onAudioClick: () -> Unit,
    audioPlaybackState: Int,
    onToggleBookmark: (Article) -> Unit,
) {
    val audioState = TeaserAudioState(audioState = audioPlaybackState, onAudioClick = onAudioClick, showAudioButton = article.isAudioAvailable)
    // GAME articles pass null in place of a bookmark state. Other types get a callback that
    // captures the article, so the caller learns which card was toggled.
    val bookmarkState =
        if (article.type == ArticleType.GAME)
            null
        else TeaserBookmarkState(isBookmarked) { onToggleBookmark(article) }
    Column(modifier = Modifier) {
        // An extra-small spacer separates the toolbar from the snippet above it.
        Spacer(Modifier.height(AppTheme.dimens.layout.spacing.xSmall))
        ArticleTeaserToolbar(
            audioState,
            bookmarkState = bookmarkState,
            metadataState = metadataState,
        )
    }
}

/**
 * Episode header for search results, with both texts in textPrimary. The fly title and its spacer
 * appear only when episodeFlyTitle is non-null, and the fly title is capped at one line.
 */
@Composable
private fun EpisodeSnippetHeader(teaser: Article, style: ButtonContentSpec) =
    with(teaser) {
        val contentColor = AppTheme.colors.textPrimary

        Column {
            episodeFlyTitle?.let { flyTitle ->
                EpisodeTeaserFlyTitle(
                    flyTitle,
                    episodeSubtitle,
                    color = contentColor,
                    maxLines = 1,
                    testTag = "search-episode-result-fly-title",
                )
                Spacer(Modifier.height(AppTheme.dimens.layout.spacing.small))
            }
            EpisodeTeaserHeadline(
                headline,
                style,
                color = contentColor,
                testTag = "search-episode-result-headline",
            )
            Spacer(Modifier.height(AppTheme.dimens.layout.spacing.large))
        }
    }

@Composable
private fun SearchTeaserContent(
    teaserWithSnippet: TeaserWithSnippet,
    windowWidthSizeClass: WindowWidthSizeClass,
    isEpisode: Boolean,
    headerActions: @Composable () -> Unit,
) = with(teaserWithSnippet) {
    // Header style and image width both come from the sizes spec, so the episode and article
    // variants share the same sizing.
    val sizeSpec = AppTheme.dimens.sizes
    val style = sizeSpec.buttonContent()
    // headerContentAs picks the text header. headerContent draws the image, or nothing when
    // teaser.image is null, letting the snippet column fill the row.
    val headerContentAs: (@Composable () -> Unit) =
        if (isEpisode) {
            @Composable { EpisodeSnippetHeader(teaser, style) }
        } else {
            @Composable { ArticleCardHeader(teaser = teaser, style = style) }
        }
    val headerContent: (@Composable (Modifier) -> Unit) = { modifier ->
        teaser.image?.let {
            // The image width is fixed by the spec. For articles, a 1.77 aspect ratio sets the
            // height from that width, so a width of 177 gives a height of 100, cropped to fill.
            val imageModifier = modifier.width(sizeSpec.width())
            if (isEpisode) {
                EpisodeTeaserImage(
                    it,
                    imageModifier,
                    "search-episode-result-image",
                )
            } else {
                TeaserImage(
                    it,
                    ImageAspect.LANDSCAPE,
                    imageModifier.aspectRatio(1.77f),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }

    // Compact puts the header on top, the 3-line snippet beside the top-padded image, and the
    // toolbar full width at the bottom. Medium keeps the header on top but puts the toolbar under
    // the 2-line snippet beside the image. Expanded and any other class stack the header, snippet
    // and toolbar in one column, with the image to the right.
    when (windowWidthSizeClass) {
        WindowWidthSizeClass.Compact -> {
            Column {
                headerContentAs()
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xLarge)) {
                    Column(modifier = Modifier.weight(1f)) {
                        SearchCardSnippet(snippet, teaser.cardType, 3)
                    }
                    headerContent(Modifier.padding(top = Spacing.small))
                }
                headerActions()
            }
        }
        WindowWidthSizeClass.Medium -> {
            Column {
                headerContentAs()
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xxLarge)) {
                    Column(modifier = Modifier.weight(1f)) {
                        SearchCardSnippet(snippet, teaser.cardType, 2)
                        headerActions()
                    }
                    headerContent(Modifier)
                }
            }
        }
        else -> {
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xxLarge)) {
                Column(modifier = Modifier.weight(1f)) {
                    headerContentAs()
                    SearchCardSnippet(snippet, teaser.cardType, 2)
                    headerActions()
                }
                headerContent(Modifier)
            }
        }
    }
}
