/*
 * Builds an "in brief" article header in Compose. FeatureHeaderInBrief unpacks a HeaderData and
 * picks an expanded or standard header layout from the window's width class. Both layouts get the
 * same headline slot from HeadlineSection. Below the layout it stacks the image caption, byline,
 * divider, metadata and audio bar in a column sized to the content width.
 * FeatureHeaderInBriefPreview wraps a RenderableArticle in a HeaderData with the default text
 * scale and no-op callbacks, then renders it.
 */
package app.article.previews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import app.articleheader.HeaderData
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import androidx.compose.ui.res.stringResource
import app.theme.LiskovThemeTokens
import app.theme.TextStyles
import app.theme.windowSizeClassOf
import app.typography.Tier2Two
import app.typography.forScale
import app.ui.titles.ArticleMetadata
import app.ui.titles.AudioInformationBar
import app.ui.titles.Byline
import app.ui.titles.Headline
import app.ui.titles.HeaderDivider
import app.ui.titles.HeaderLayout
import app.ui.titles.HeaderLayoutExpanded
import app.ui.titles.HeadlineImageCaption
import app.ui.titles.Rubric
import app.ui.titles.SectionFlyTitleStandard
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import com.priraro.lamarr.R
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.textscale.TextScale

@Composable
fun FeatureHeaderInBrief(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onImageClick: (String) -> Unit = {},
) {
    val article = headerData.article
    val metadata = headerData.articleMetadataState
    val audioPlayerState = headerData.audioState
    val horizontalWidth = headerData.contentWidth
    val textScale = headerData.textScale
    val onAudioClick = headerData.onAudioClick
    val onLearnMoreClick = headerData.learnMoreClick
    val isAiGenerated = headerData.isAiGenerated

    // The size class comes from the current configuration, so the layout choice is made again on
    // each recomposition from whatever configuration is current then.
    val windowSizeClass = windowSizeClassOf(LocalConfiguration.current)

    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the Expanded width class gets the expanded layout; Compact and Medium both fall
        // through to HeaderLayout. Only the expanded branch passes a horizontal-centring modifier
        // to the headline section.
        if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded) {
            HeaderLayoutExpanded(
                article = article,
                textScale = textScale,
                onImageClicked = onImageClick,
                headlineSection = {
                    HeadlineSection(
                        article = article,
                        textScale = textScale,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )
                },
            )
        } else {
            HeaderLayout(
                article = article,
                textScale = textScale,
                onImageClicked = onImageClick,
                headlineSection = {
                    HeadlineSection(article = article, textScale = textScale)
                },
            )
        }
        // This inner column is limited to headerData.contentWidth and centred by the outer column,
        // while its own children are start-aligned. So the caption, byline and audio bar share one
        // left edge even when the screen is wider than the content.
        Column(
            Modifier.width(horizontalWidth),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // All three image fields are read through leadImage with safe calls, so an article
            // without a lead image passes null for each.
            HeadlineImageCaption(
                credit = article.leadImage?.credit,
                creditType = article.leadImage?.imageCreditType,
                caption = article.leadImage?.imageCaptionTextJson,
                textStyle = TextStyles.sansBoldItalicStyle,
                textScale = textScale,
            )

            Byline(label = article.headline.byLine, textScale = textScale)

            HeaderDivider(textScale = textScale)
            ArticleMetadata(articleMetadataState = metadata, textScale = textScale)

            // The bar's enabled state follows isAiGenerated rather than whether audio metadata
            // exists. When audioMetadata is null, the label, duration and time text are all null.
            AudioInformationBar(
                onAudioClick = onAudioClick,
                learnMoreClick = onLearnMoreClick,
                enabled = isAiGenerated,
                label = article.audioMetadata?.audioUrl,
                durationMillis = article.audioMetadata?.audioDuration,
                timeText = article.audioMetadata?.formattedAudioDuration,
                textScale = textScale,
                playerStatus = audioPlayerState,
                downloadData = headerData.download,
            )
        }
    }
}

@Composable
fun FeatureHeaderInBriefPreview(
    article: RenderableArticle,
) {
    // The static metadata snapshot is wrapped in a MutableStateFlow so it matches the type
    // HeaderData expects for articleMetadataState.
    val metadata = MutableStateFlow(
        RenderableArticleHeaderMetaData(
            publicationDate = article.metadata.datePublishedFormatted,
            readTimeInMinutes = article.metadata.readTimeInMinutes,
            dateline = article.headline.dateline,
        ),
    )

    FeatureHeaderInBrief(
        headerData = HeaderData(
            article = article,
            articleMetadataState = metadata,
            textScale = TextScale.Default,
            onAudioClick = {},
            learnMoreClick = {},
        ),
        onImageClick = {},
    )
}

@Composable
private fun HeadlineSection(
    article: RenderableArticle,
    textScale: TextScale,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = LiskovThemeTokens.dimen.layout.horizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The same Tier2Two spacing sets both spacers: 1.75 times above the fly title and 1 times
        // below the rubric. For example, a spacing of 8.dp gives 14.dp on top and 8.dp at the
        // bottom. The spacing changes with textScale.
        val verticalSpaceBetween = Tier2Two.forScale(textScale).dimensions.spacing
        Spacer(Modifier.height(verticalSpaceBetween * 1.75f))
        // The section label is always the fixed "in brief" string resource, and the article's fly
        // title is passed as the extra text beside it.
        SectionFlyTitleStandard(
            sectionText = stringResource(R.string.article_header_in_brief),
            extraText = article.headline.flyTitle,
            sectionColor = LiskovThemeTokens.colors.section.flyTitle,
            textScale = textScale,
        )
        // The headline and rubric are each capped at three lines, so long titles cannot push the
        // header past that height.
        Headline(
            text = article.headline.title,
            maxLines = 3,
            textScale = textScale,
            style = TextStyles.sansMediumStyle,
        )
        Rubric(
            text = article.headline.rubric,
            maxLines = 3,
            textScale = textScale,
            style = TextStyles.serifItalicStyle,
        )
        Spacer(Modifier.height(Tier2Two.forScale(textScale).dimensions.spacing * 1f))
    }
}
