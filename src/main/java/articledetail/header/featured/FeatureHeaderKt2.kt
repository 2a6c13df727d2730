/*
 * Renders the header of a feature-style article as a Compose column: a headline block (section fly
 * title, headline and rubric between scaled spacers) placed inside either the expanded or the
 * standard header layout, followed by a fixed-width block of image caption, byline, divider,
 * metadata and audio bar. FeatureHeader reads every input from one HeaderData and passes the same
 * TextScale to every child, so spacing and type sizes scale together. The layout is chosen from
 * the window width class of the current configuration. FeatureHeaderPreview builds a minimal
 * HeaderData from an article, with the default scale and no-op callbacks.
 */
package articledetail.header.featured

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration

import app.article.header.ArticleMetadata
import app.article.header.AudioInformationBar
import app.article.header.Byline
import app.article.header.HeaderDivider
import app.article.header.HeaderLayout
import app.article.header.HeaderLayoutExpanded
import app.article.header.Headline
import app.article.header.HeadlineImageCaption
import app.article.header.Rubric
import app.article.header.SectionFlyTitleStandard
import app.renderable.Article
import app.renderable.ArticleHeaderInfo
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.computeWindowSizeClass
import feature.lannerix.header.HeaderData
import kotlinx.coroutines.flow.MutableStateFlow
import scaling.TextScaleResolvers
import app.textscale.TextScale

/**
 * Builds the full header from headerData; onLinkClick is forwarded only to the layout composables,
 * while the audio callbacks come from headerData itself.
 */
@Composable
fun FeatureHeader(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onLinkClick: (String) -> Unit = {},
) {
    val article = headerData.article
    val articleMetadataState = headerData.articleMetadataState
    val audioState = headerData.audioState
    val contentWidth = headerData.contentWidth
    val textScale = headerData.textScale
    val onAudioClick = headerData.onAudioClick
    val learnMoreClick = headerData.learnMoreClick
    val isAiGenerated = headerData.isAiGenerated
    val showsAiVoicesLink = headerData.showsAiVoicesLink
    // The size class is computed from LocalConfiguration, so a rotation or window resize that
    // changes the width class switches the layout on recomposition.
    val widthClass = computeWindowSizeClass(LocalConfiguration.current).widthSizeClass
    // Only Expanded counts as tablet; Compact and Medium widths both take the standard layout.
    val isTablet = widthClass == WindowWidthSizeClass.Expanded
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Expanded widths use the wide layout, where the headline section takes the remaining weight.
        if (isTablet) {
            HeaderLayoutExpanded(
                article = article,
                textScale = textScale,
                onLinkClick = onLinkClick,
                headlineSection = {
                    HeadlineSection(article, textScale, Modifier.weight(1f))
                },
            )
        } else {
            HeaderLayout(
                article = article,
                textScale = textScale,
                onLinkClick = onLinkClick,
                headlineSection = {
                    HeadlineSection(article, textScale)
                },
            )
        }
        // The image fields use safe calls, so an article without an image passes null caption,
        // credit and alt text rather than failing.
        val articleImage = article.image
        val imageAltText = articleImage?.altText
        val imageCaption = articleImage?.caption
        val imageCredit = articleImage?.credit
        val byline = article.headlines.byline
        val audio = article.audio
        // The lower block is held to contentWidth, and the outer column's horizontal centring
        // places it in the middle when the screen is wider.
        Column(
            modifier = Modifier.width(contentWidth),
        ) {
            HeadlineImageCaption(
                caption = imageCaption,
                credit = imageCredit,
                altText = imageAltText,
                textStyle = AppTypography.sansExtraBoldText,
                textScale = textScale,
            )
            Byline(
                byline = byline,
                textScale = textScale,
            )
            HeaderDivider(textScale = textScale)
            ArticleMetadata(
                state = articleMetadataState,
                textScale = textScale,
            )
            // When the article has no audio, url, duration and formatted duration are all passed
            // as null together.
            AudioInformationBar(
                onAudioClick = onAudioClick,
                learnMoreClick = learnMoreClick,
                isAiGenerated = isAiGenerated,
                url = audio?.audioUrl,
                audioDuration = audio?.audioDuration,
                audioDurationString = audio?.formattedAudioDuration,
                textScale = textScale,
                state = audioState,
                showsAiVoicesLink = showsAiVoicesLink,
            )
        }
    }
}

/**
 * Renders FeatureHeader with only the fields HeaderData requires; audio state, AI flags and
 * contentWidth are left to HeaderData's own values.
 */
@Composable
fun FeatureHeaderPreview(article: Article) {
    val date = article.date
    // Metadata for the preview is built from the article's print publish date, display date and
    // reading time.
    val headerInfo = ArticleHeaderInfo(date.printPublishDate, date.atexDisplayDate, article.headlines.readingTime)
    // Wrapping the info in a MutableStateFlow gives the metadata state the flow form that
    // HeaderData takes, with a single fixed value.
    val state = MutableStateFlow(headerInfo)
    val textScale = TextScale.Default
    FeatureHeader(
        headerData = HeaderData(
            article = article,
            articleMetadataState = state,
            textScale = textScale,
            onAudioClick = {},
            learnMoreClick = {},
        ),
        onLinkClick = {},
    )
}

/**
 * Stacks fly title, headline and rubric between two spacers; the caller's modifier comes first so
 * the expanded layout's weight applies before the horizontal padding.
 */
@Composable
private fun HeadlineSection(
    article: Article,
    textScale: TextScale,
    modifier: Modifier = Modifier,
) {
    // One spacing unit for this text scale; both spacers are multiples of it, so larger text also
    // gets more room.
    val verticalSpace = TextScaleResolvers.spacingResolver.resolve(textScale).spacing.unit
    Column(
        modifier = modifier.padding(horizontal = AppTheme.dimen.layout.horizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The top gap is 1.75 units; for example a unit of 8.dp gives 14.dp above the fly title.
        Spacer(
            modifier = Modifier.height(verticalSpace * 1.75f),
        )
        val headlines = article.headlines
        SectionFlyTitleStandard(
            sectionHeader = headlines.sectionHeader,
            topBarShape = headlines.topBarShape,
            textColor = AppTheme.colors.text.highlight,
            textScale = textScale,
        )
        // Headline and rubric are each capped at three lines in the serif style.
        Headline(
            title = headlines.headline,
            textScale = textScale,
            textStyle = AppTypography.serifTextRegular,
            maxLines = 3,
        )
        Rubric(
            rubric = headlines.rubric,
            textScale = textScale,
            textStyle = AppTypography.serifTextRegular,
            maxLines = 3,
        )
        // The bottom gap is one unit, so with an 8.dp unit there is 8.dp below the rubric.
        Spacer(
            modifier = Modifier.height(
                TextScaleResolvers.spacingResolver.resolve(textScale).spacing.unit * 1.0f,
            ),
        )
    }
}
