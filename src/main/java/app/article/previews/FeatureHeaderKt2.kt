/*
 * Renders a feature-style article header in Compose from a single HeaderData value. The top part
 * switches between an expanded layout and a standard layout depending on the window width class,
 * and each layout receives the private HeadlineSection as its headline block. Below it, a column
 * capped at the content width stacks the image caption, byline, divider, metadata and audio bar.
 * Every value comes from HeaderData and is threaded through with the same textScale. The preview
 * builds a HeaderData around a fixed metadata flow and calls the same entry point.
 */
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
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.theme.windowSizeClassOf
import app.typography.Tier2Two
import app.typography.forScale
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

/**
 * Copies each HeaderData field into a local before layout, so every child reads one consistent set
 * of values; onImageClick defaults to a no-op.
 */
@Composable
fun FeatureHeaderColumn(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onImageClick: (String) -> Unit = { _ -> },
) {
    val article = headerData.article
    val articleMetadataState = headerData.articleMetadataState
    val audioState = headerData.audioState
    val maxContentWidth = headerData.contentWidth
    val textScale = headerData.textScale
    val onAudioClick = headerData.onAudioClick
    val onLearnMoreClick = headerData.learnMoreClick
    val isAICardMode = headerData.isAiGenerated
    // Only the Expanded width class counts as tablet, so Compact and Medium windows both take the
    // standard HeaderLayout branch.
    val isTablet = windowSizeClassOf(LocalConfiguration.current).widthSizeClass == WindowWidthSizeClass.Expanded
    Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (isTablet) {
                // weight(1f) needs a RowScope or ColumnScope receiver in reach; the standard
                // branch passes none, so HeadlineSection keeps its plain default Modifier there.
                HeaderLayoutExpanded(
                    article = article,
                    textScale = textScale,
                    onImageClicked = onImageClick,
                    headlineSection = {
                        HeadlineSection(article, textScale, Modifier.weight(1f))
                    }
                )
            } else {
                HeaderLayout(
                    article = article,
                    textScale = textScale,
                    onImageClicked = onImageClick,
                    headlineSection = {
                        HeadlineSection(article, textScale)
                    }
                )
            }
            // Responsive column content
            Column(
                modifier = Modifier.width(maxContentWidth)
            ) {
                // When leadImage is null, credit, credit type and caption all arrive as null
                // together.
                HeadlineImageCaption(
                    credit = article.leadImage?.credit,
                    creditType = article.leadImage?.imageCreditType,
                    caption = article.leadImage?.imageCaptionTextJson,
                    textStyle = TextStyles.sansBoldItalicStyle,
                    textScale = textScale
                )

                Byline(
                    label = article.headline.byLine,
                    textScale = textScale
                )

                HeaderDivider(textScale)

                // ArticleMetadata receives the state holder itself rather than an unwrapped
                // snapshot.
                ArticleMetadata(
                    articleMetadataState = articleMetadataState,
                    textScale = textScale
                )

                // The bar's enabled flag follows isAiGenerated, not whether audio exists; when
                // audioMetadata is null, the label, duration and time text are all null.
                AudioInformationBar(
                    onAudioClick = onAudioClick,
                    learnMoreClick = onLearnMoreClick,
                    enabled = isAICardMode,
                    label = article.audioMetadata?.audioUrl,
                    durationMillis = article.audioMetadata?.audioDuration,
                    timeText = article.audioMetadata?.formattedAudioDuration,
                    textScale = textScale,
                    playerStatus = audioState,
                    showLearnMore = headerData.showsAiVoicesLink
                )

            }
        }
}

/**
 * The two annotations draw the same composable at 400dp and 1024dp wide, so the width-class switch
 * is shown at both sizes.
 */
@Preview(name = "Phone", widthDp = 400, heightDp = 800, showSystemUi = true)
@Preview(name = "Tablet", widthDp = 1024, heightDp = 768, showSystemUi = true)
@Composable
fun FeatureHeaderColumnPreview(
    article: RenderableArticle
) {
    // Metadata is wrapped in a MutableStateFlow holding values copied once from the article; any
    // fields not given here fall back to the defaults of HeaderData.
    val headerData = HeaderData(
        article = article,
        articleMetadataState = MutableStateFlow(
            RenderableArticleHeaderMetaData(
                publicationDate = article.metadata.datePublishedFormatted,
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
        onImageClick = { })
}

/**
 * Stacks section and fly title, headline and rubric between two spacers whose heights scale with
 * textScale.
 */
@Composable
private fun HeadlineSection(
    article: RenderableArticle,
    textScale: TextScale,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = ThemeAccessor.dimen.layout.horizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top gap is 1.75 times the Tier2Two spacing for this scale, against 1 times at the
        // bottom; with an 8dp spacing that gives 14dp above and 8dp below.
        Spacer(modifier = Modifier.height(Tier2Two.forScale(textScale).dimensions.spacing * 1.75f))

        // Top metadata row: Section + Fly Title
        SectionFlyTitleStandard(
            sectionText = article.headline.section,
            extraText = article.headline.flyTitle,
            sectionColor = ThemeAccessor.colors.accent.primary,
            textScale = textScale
        )

        // Headline and rubric are each capped at three lines.
        Headline(
            text = article.headline.title,
            textScale = textScale,
            style = TextStyles.serifItalicStyle,
            maxLines = 3
        )

        Rubric(
            text = article.headline.rubric,
            textScale = textScale,
            style = TextStyles.serifRegularStyle,
            maxLines = 3
        )
        // The bottom spacer reuses the same scaled spacing at a factor of 1, so both gaps grow
        // together when the text scale changes.
        Spacer(modifier = Modifier.height(Tier2Two.forScale(textScale).dimensions.spacing * 1f))
    }
}
