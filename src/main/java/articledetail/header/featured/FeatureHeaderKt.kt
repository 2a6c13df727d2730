/*
 * Renders a featured article's header: a headline block whose layout depends on window width, then
 * a content-width column holding the image caption, byline, divider, metadata and audio bar.
 * FeatureHeaderColumn reads all its inputs from one HeaderData and picks the expanded or compact
 * header layout. Both layouts get HeadlineSection as their slot content. Every child receives the
 * same TextScale, so spacing and type sizes scale together. FeatureHeaderColumnPreview builds a
 * HeaderData from a bare Article with no-op callbacks and the default scale.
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
import androidx.compose.ui.unit.dp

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
import app.textscale.TextScale
import typography.TextScaleResolvers

@Composable
public fun FeatureHeaderColumn(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onTextClick: (String?) -> Unit = {},
) {
    // HeaderData is unpacked into locals once per composition, and each child reads only the
    // pieces it needs.
    val article = headerData.article
    val articleMetadataState = headerData.articleMetadataState
    val audioState = headerData.audioState
    val hostWidth = headerData.contentWidth
    val textScale = headerData.textScale
    val onAudioClick = headerData.onAudioClick
    val learnMoreClick = headerData.learnMoreClick
    val audioPlaying = headerData.isAiGenerated

    val configuration = LocalConfiguration.current
    // Reading LocalConfiguration subscribes this composable to configuration changes, so rotating
    // or resizing recomposes with a freshly computed width class.
    val windowSizeClass = computeWindowSizeClass(configuration)
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // Wide screens use the expanded header layout; the headline takes the remaining height there
        if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded) {
            HeaderLayoutExpanded(article, textScale, onTextClick) {
                // The weight modifier is applied to HeadlineSection's outer Column, so padding and
                // centring still apply inside the weighted area.
                HeadlineSection(article, textScale, Modifier.weight(1f))
            }
        } else {
            HeaderLayout(article, textScale, onTextClick) {
                HeadlineSection(article, textScale)
            }
        }
        // The outer column centres its children, but this inner column is fixed to contentWidth in
        // dp and aligns start. The caption, byline and audio bar therefore line up on the
        // content's left edge at any screen width.
        Column(Modifier.width(hostWidth), Arrangement.Top, Alignment.Start) {
            val image = article.image
            // Caption, credit and description are all null when the article has no image.
            HeadlineImageCaption(
                image?.caption,
                image?.credit,
                description = image?.description,
                style = AppTypography.sansExtraBoldText,
                textScale = textScale,
            )
            Byline(article.headlines.byline, textScale = textScale)
            HeaderDivider(textScale)
            ArticleMetadata(articleMetadataState, textScale)
            val audio = article.audio
            // The audio URL, duration and voice are all null when the article has no audio.
            // Playback and learn-more callbacks come straight from HeaderData.
            AudioInformationBar(
                onAudioClick,
                learnMoreClick,
                audioPlaying,
                url = audio?.url,
                duration = audio?.duration,
                voice = audio?.voice,
                textScale = textScale,
                audioState = audioState,
                showAiVoicesLink = headerData.showsAiVoicesLink,
            )
        }
    }
}

@Composable
private fun HeadlineSection(
    article: Article,
    textScale: TextScale,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier.padding(horizontal = AppTheme.dimen.layout.horizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The top gap is 1.75 times the scale's base spacing and the bottom gap is 1 times. With a
        // base of 8dp, that gives 14dp above the fly title and 8dp below the rubric.
        Spacer(Modifier.height(TextScaleResolvers.spacing.resolve(textScale).metrics.baseSpacing * 1.75f))
        SectionFlyTitleStandard(
            flyTitleText = article.headlines.flyTitle,
            flyTitleSubText = article.headlines.flyTitleSub,
            flyTitleColor = AppTheme.colors.text.flyTitle,
            textScale = textScale,
        )
        // Headline and rubric are each capped at three lines, so long text cannot grow the header
        // without bound.
        Headline(text = article.headlines.headline, textScale = textScale, style = AppTypography.serifTextItalic, maxLines = 3)
        Rubric(text = article.headlines.rubric, textScale = textScale, style = AppTypography.serifTextRegular, maxLines = 3)
        Spacer(Modifier.height(TextScaleResolvers.spacing.resolve(textScale).metrics.baseSpacing * 1f))
    }
}

@Composable
public fun FeatureHeaderColumnPreview(
    article: Article,
) {
    // The metadata state is built once from the article's date text, date index and label, and
    // nothing here ever updates it.
    val stateOf = MutableStateFlow(ArticleHeaderInfo(article.date.text, article.date.index, article.headlines.label))
    // Both HeaderData callbacks are no-ops, so taps in the preview do nothing.
    FeatureHeaderColumn(HeaderData(article, stateOf, TextScale.Default, {}, {}), onTextClick = {})
}
