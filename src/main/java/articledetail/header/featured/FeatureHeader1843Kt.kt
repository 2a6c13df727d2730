/*
 * Renders a featured article header from a HeaderData bundle, choosing an expanded or a standard
 * header layout by the window's width size class and passing both the same headline block. Below
 * that layout, a column held to the content width stacks the image caption, byline, divider,
 * metadata row and audio bar. A preview function builds a minimal HeaderData from an Article, with
 * fixed metadata and click handlers that do nothing. Every spacing and text size follows the
 * TextScale carried in HeaderData.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.article.header.ArticleMetadata
import app.article.header.AudioInformationBar
import app.article.header.Byline
import app.article.header.Headline
import app.article.header.HeaderDivider
import app.article.header.HeaderLayout
import app.article.header.HeaderLayoutExpanded
import app.article.header.HeadlineImageCaption
import app.article.header.Rubric
import app.article.header.SectionFlyTitleStandard
import app.renderable.Article
import app.renderable.ArticleHeaderInfo
import app.textscale.TextScale
import app.ui.textscale.TextScaleResolvers
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.computeWindowSizeClass
import feature.lannerix.header.HeaderData
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun FeatureHeader1843(headerData: HeaderData, modifier: Modifier = Modifier, callback: (String) -> Unit = {}) {

    // Fields are read once from headerData so the child calls below use plain locals;
    // showsAiVoicesLink is read directly at the audio bar instead.
    val article = headerData.article
    val articleMetadataState = headerData.articleMetadataState
    val audioState = headerData.audioState
    val contentWidth = headerData.contentWidth
    val textScale = headerData.textScale
    val onAudioClick = headerData.onAudioClick
    val learnMoreClick = headerData.learnMoreClick
    val isAiGenerated = headerData.isAiGenerated

    val configuration = LocalConfiguration.current
    // Reading LocalConfiguration.current makes this function recompose when the configuration
    // changes, so rotating or resizing the window can switch layouts.
    val windowSizeClass = computeWindowSizeClass(configuration)


    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally)
    {
        // Only the Expanded width class gets the expanded layout; Compact and Medium both fall
        // through to HeaderLayout.
        if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded) {

            // The headline slot passes weight(1f), so the headline block fills whatever space the
            // expanded layout leaves beside its other content.
            HeaderLayoutExpanded(
                article = article,
                textScale = textScale,
                callback = callback,
                dateLineTextColor = AppTheme.colors.articleHeader.dateLine,
                headlineSection = {
                    HeadlineSection(article = article, textScale = textScale, modifier = Modifier.weight(1f))
                }
            )
        } else {
            HeaderLayout(
                article = article,
                textScale = textScale,
                callback = callback,
                dateLineTextColor = AppTheme.colors.articleHeader.dateLine,
                headlineSection = {
                    HeadlineSection(article = article, textScale = textScale)
                }
            )
        }
        // This column is fixed to contentWidth and is centred by the outer column's
        // CenterHorizontally alignment, so the text below lines up with the article body instead
        // of the full screen width.
        Column(
            Modifier.width(contentWidth)
        )
        {
            // When the article has no image, caption, credit and alt text are all passed as null.
            HeadlineImageCaption(
                caption = article.image?.caption,
                creditText = article.image?.credit,
                altText = article.image?.altText, textStyle = AppTypography.sansExtraBoldText,
                textScale = textScale
            )
            Byline(bylineText = article.header.byline, textScale = textScale)
            HeaderDivider(textScale = textScale)
            ArticleMetadata(articleMetadataState = articleMetadataState, textScale = textScale)

            // Each audio field becomes null when article.audio is null; the label flag comes
            // straight from headerData.
            AudioInformationBar(
                onBarClick = onAudioClick,
                onLearnMoreClick = learnMoreClick,
                isAiGenerated = isAiGenerated,
                playButtonState = audioState,
                audioDescription = article.audio?.description,
                voiceOptions = article.audio?.voices,
                contentBrand = article.audio?.brand,
                textScale = textScale,
                showLabel = headerData.showsAiVoicesLink
            )

        }
    }
}

@Composable
fun FeatureHeader1843Preview(article: Article) {
    // The flow holds a single header info value built from the article's authors, date and fly
    // title, so the metadata row has content without any loading.
    val articleMetadataState = MutableStateFlow(
        ArticleHeaderInfo(
            authorList = article.metadata.authors,
            date = article.metadata.date,
            flyTitle = article.header.flyTitle,
        )
    )
    val textScale = TextScale.Default
    // remember keeps the same no-op lambda instances across recompositions, so the audio bar
    // receives unchanged callbacks.
    val onAudioClick = remember { {} }
    val learnMoreClick = remember { {} }
    // HeaderData fields that are not passed here take their declared defaults.
    FeatureHeader1843(
        headerData = HeaderData(
            article = article,
            articleMetadataState = articleMetadataState,
            textScale = textScale,
            onAudioClick = onAudioClick,
            learnMoreClick = learnMoreClick
        )
    )
}

/**
 * Stacks the section fly title, the headline and the rubric between two scaled spacers, centred
 * and padded by the theme's horizontal screen padding.
 */
@Composable
private fun HeadlineSection(article: Article, textScale: TextScale, modifier: Modifier = Modifier) {
    val articleDetailScreenPaddings = AppTheme.dimen.screenPaddings

    Column(
        modifier = modifier.padding(horizontal = articleDetailScreenPaddings.horizontal()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Vertical gaps scale with the selected text size
        val gapSize = TextScaleResolvers.spacing.resolve(textScale).sizes.gap
        // The top gap is 1.75 times the scaled gap and the bottom gap is exactly one gap; if the
        // gap resolved to 8.dp, that gives 14.dp above the fly title and 8.dp below the rubric.
        Spacer(modifier = Modifier.height(gapSize * 1.75f))

        SectionFlyTitleStandard(
            title = article.header.sectionTitle,
            subtitle = article.header.sectionSubtitle,
            foregroundColor = AppTheme.colors.articleHeader.flyTitleForeground,
            sectionTextColor = AppTheme.colors.text.primary,
            textScale = textScale
        )
        // The headline and the rubric are each capped at three lines, so a long one cannot push
        // the caption and byline far down the page.
        Headline(
            headlineText = article.header.headline,
            headlineTextColor = AppTheme.colors.text.primary,
            textScale = textScale,
            textStyle = AppTypography.sundayClarendonBold,
            maxLines = 3
        )
        Rubric(
            rubricText = article.header.rubric,
            rubricColor = AppTheme.colors.text.primary,
            textScale = textScale,
            textStyle = AppTypography.sansBoldText,
            maxLines = 3
        )
        Spacer(modifier = Modifier.height(TextScaleResolvers.spacing.resolve(textScale).sizes.gap * 1.0f))
    }
}
