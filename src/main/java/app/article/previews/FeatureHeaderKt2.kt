package app.article.previews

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
import androidx.compose.ui.tooling.preview.Preview

import app.articleheader.HeaderData
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.theme.Cnnx
import app.theme.sansBoldItalicStyle
import app.theme.serifItalicStyle
import app.theme.serifRegularStyle
import app.theme.windowSizeClassOf
import app.typography.Tier2Two
import app.ui.titles.ArticleMetadata
import app.ui.titles.AudioInformationBar
import app.ui.titles.Byline
import app.ui.titles.HeaderDivider
import app.ui.titles.HeaderLayout
import app.ui.titles.HeaderLayoutExpanded
import app.ui.titles.Headline
import app.ui.titles.HeadlineImageCaption
import app.ui.titles.Rubric
import app.ui.titles.SectionFlyTitleStandard

import kotlinx.coroutines.flow.MutableStateFlow

import app.textscale.TextScale

@Composable
fun FeatureHeaderColumn(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onLinkClick: (String) -> Unit = { _ -> },
) {
    val article = headerData.article
    val articleMetadataState = headerData.articleMetadataState
    val audioState = headerData.audioState
    val maxContentWidth = headerData.contentWidth
    val textScale = headerData.textScale
    val onAudioClick = headerData.onAudioClick
    val onLearnMoreClick = headerData.learnMoreClick
    val isAICardMode = headerData.isAiGenerated
    // Tablet means an Expanded width size class. Because LocalConfiguration is read here, rotating
    // or resizing the window recomposes and can switch layouts.
    val isTablet = windowSizeClassOf(LocalConfiguration.current).widthSizeClass == WindowWidthSizeClass.Expanded
    Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (isTablet) {
                HeaderLayoutExpanded(
                    article = article,
                    textScale = textScale,
                    onLinkClick = onLinkClick,
                    headlineSection = {
                        HeadlineSection(article, textScale, Modifier.weight(1f))
                    }
                )
            } else {
                HeaderLayout(
                    article = article,
                    textScale = textScale,
                    onLinkClick = onLinkClick,
                    headlineSection = {
                        HeadlineSection(article, textScale)
                    }
                )
            }
            // Responsive column content
            Column(
                modifier = Modifier.width(maxContentWidth)
            ) {
                // With no lead image, credit, credit type and caption are all passed as null.
                HeadlineImageCaption(
                    imageCredit = article.leadImage?.credit,
                    creditType = article.leadImage?.imageCreditType,
                    imageCaption = article.leadImage?.imageCaptionTextJson,
                    textStyle = sansBoldItalicStyle,
                    scale = textScale
                )

                Byline(
                    byLine = article.headline.byLine,
                    scale = textScale
                )

                HeaderDivider(textScale)

                ArticleMetadata(
                    articleMetadataState = articleMetadataState,
                    scale = textScale
                )

                // If audioMetadata is absent, the URL and both durations are passed as null
                // together.
                AudioInformationBar(
                    onAudioClick = onAudioClick,
                    onLearnMoreClick = onLearnMoreClick,
                    isAICardMode = isAICardMode,
                    audioUrl = article.audioMetadata?.audioUrl,
                    audioDuration = article.audioMetadata?.audioDuration,
                    formattedAudioDuration = article.audioMetadata?.formattedAudioDuration,
                    textScale = textScale,
                    audioState = audioState,
                    showsAiVoicesLink = headerData.showsAiVoicesLink
                )

            }
        }
}

@Preview(name = "Phone", widthDp = 400, heightDp = 800, showSystemUi = true)
@Preview(name = "Tablet", widthDp = 1024, heightDp = 768, showSystemUi = true)
@Composable
fun FeatureHeaderColumnPreview(
    article: RenderableArticle
) {
    // The preview wraps a fixed snapshot of the article's metadata in a MutableStateFlow and never
    // updates it, so ArticleMetadata shows those values only.
    val headerData = HeaderData(
        article = article,
        articleMetadataState = MutableStateFlow(
            RenderableArticleHeaderMetaData(
                datePublished = article.metadata.datePublishedFormatted,
                readTimeInMinutes = article.metadata.readTimeInMinutes,
                dateline = article.headline.dateline
            )
        ),
        textScale = TextScale.Default,
        onAudioClick = {},
        learnMoreClick = {}
    )
    FeatureHeaderColumn(
        headerData = headerData,
        onLinkClick = { })
}

@Composable
private fun HeadlineSection(
    article: RenderableArticle,
    textScale: TextScale,
    modifier: Modifier = Modifier
) {
    val dimen = Cnnx.dimen
    Column(
        modifier = modifier.padding(horizontal = dimen.primary),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top gap scales with textScale and is 1.75 times the bottom gap. For example, a
        // Tier2Two size of 16.dp gives 28.dp above and 16.dp below.
        Spacer(modifier = Modifier.height(Tier2Two.get(textScale) * 1.75f))

        // Top metadata row: Section + Fly Title
        SectionFlyTitleStandard(
            section = article.headline.section,
            flyTitle = article.headline.flyTitle,
            sectionColor = Cnnx.colors.interactive.shareButtonFill,
            textScale = textScale
        )

        // The headline and rubric are each capped at three lines.
        Headline(
            headlineRenderable = article.headline.title,
            scale = textScale,
            textStyle = serifItalicStyle,
            maxLines = 3
        )

        Rubric(
            rubricRenderable = article.headline.rubric,
            scale = textScale,
            textStyle = serifRegularStyle,
            maxLines = 3
        )
        Spacer(modifier = Modifier.height(Tier2Two.get(textScale) * 1f))
    }
}
