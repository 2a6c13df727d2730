/*
 * Renders an article's feature header for a specially themed layout. The HeaderData bundle is
 * unpacked, then the window width class picks either an expanded or a standard header layout, and
 * both wrap the same private headline block. Below that layout, a column fixed to the content
 * width stacks the lead image caption, byline, divider, metadata and audio bar. All of these
 * pieces take the same text scale. A preview builds a metadata state flow from an article and
 * passes it into the header.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.articleheader.HeaderData
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.theme.windowSizeClassOf
import app.textscale.TextScale
import app.typography.forScale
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

@Composable
fun FeatureHeader1843(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onImageClick: (String) -> Unit = {}
) {
    // Destructuring binds by componentN position, so the names here follow HeaderData's property
    // order, not its property names; the underscores skip the eighth and tenth components.
    // Reordering HeaderData's properties would silently rebind these values.
    val (
        article, articleMetadataState, audioState,
        contentWidth, textScale, onAudioClick,
        learnMoreClick, _, isAiGenerated, _,
        showsAiVoicesLink
    ) = headerData
    // The size class is derived from the current configuration, so a rotation or resize recomposes
    // the header and can switch its layout.
    val windowSizeClass = windowSizeClassOf(
        configuration = LocalConfiguration.current
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the Expanded width class uses the expanded layout; Compact and Medium both fall
        // through to the standard layout.
        if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded) {
            HeaderLayoutExpanded(
                article = article,
                textScale = textScale,
                onImageClicked = onImageClick,
                backgroundColor = ThemeAccessor.colors.special.background,
            ) {
                // weight is a RowScope or ColumnScope extension, so this relies on the expanded
                // layout's content lambda running in such a scope; there, the headline block takes
                // the remaining space.
                HeadlineSection(
                    article = article,
                    textScale = textScale,
                    modifier = Modifier.Companion.weight(1f)
                )
            }
        } else {
            HeaderLayout(
                article = article,
                textScale = textScale,
                onImageClicked = onImageClick,
                backgroundColor = ThemeAccessor.colors.special.background,
            ) {
                // No weight is applied here, so the headline block sizes to its own content.
                HeadlineSection(
                    article = article,
                    textScale = textScale,
                )
            }
        }

        // The outer column centers this inner column, while its children start-align within
        // contentWidth.
        Column(
            modifier = Modifier.Companion.width(contentWidth),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // leadImage may be null; the safe calls then pass null for the credit, credit type and
            // caption alike.
            val leadImage = article.leadImage
            HeadlineImageCaption(
                credit = leadImage?.credit,
                creditType = leadImage?.imageCreditType,
                caption = leadImage?.imageCaptionTextJson,
                textStyle = TextStyles.sansBoldItalicStyle,
                textScale = textScale
            )

            Byline(
                label = article.headline.byLine,
                textScale = textScale
            )
            HeaderDivider(textScale = textScale)
            ArticleMetadata(
                articleMetadataState = articleMetadataState,
                textScale = textScale
            )

            // audioMetadata may be null, in which case the label, duration and time text are all
            // null. Enabled comes from isAiGenerated rather than from whether any audio metadata
            // is present.
            val audioMetadata = article.audioMetadata
            AudioInformationBar(
                onAudioClick = onAudioClick,
                learnMoreClick = learnMoreClick,
                enabled = isAiGenerated,
                label = audioMetadata?.audioUrl,
                durationMillis = audioMetadata?.audioDuration,
                timeText = audioMetadata?.formattedAudioDuration,
                textScale = textScale,
                playerStatus = audioState,
                showLearnMore = showsAiVoicesLink
            )

        }
    }
}

@Composable
@Suppress("CyclomaticComplexMethod")
@Preview(
    name = "Feature header 18+43",
)
fun FeatureHeader1843Preview(
    article: RenderableArticle
) {
    // The metadata is wrapped in a MutableStateFlow only to match the state type HeaderData
    // expects; nothing updates it afterwards.
    val articleMetaDataState = MutableStateFlow(
        RenderableArticleHeaderMetaData(
            publicationDate = article.metadata.datePublishedFormatted,
            readTimeInMinutes = article.metadata.readTimeInMinutes,
            dateline = article.headline.dateline,
        )
    )
    // Only the article, metadata state, scale and two callbacks are given here; every other
    // HeaderData property takes its default. Clicks are only printed to standard output.
    FeatureHeader1843(
        headerData = HeaderData(
            article = article,
            articleMetadataState = articleMetaDataState,
            textScale = TextScale.Default,
            onAudioClick = {
                println("Audio clicked!")
            },
            learnMoreClick = {
                println("Learn more clicked!")
            }
        )
    )
}

/**
 * Horizontally padded, centered column holding the section fly title, headline and rubric, with a
 * spacer above and below. The top gap is 1.75 times the Tier2Two spacing and the bottom gap is one
 * times that spacing. For example, a spacing of 16.dp gives 28.dp above and 16.dp below, and both
 * gaps grow with the text scale.
 */
@Composable
private fun HeadlineSection(
    article: RenderableArticle,
    textScale: TextScale,
    modifier: Modifier = Modifier.Companion
) {
    Column(
        modifier = modifier.padding(
            horizontal = ThemeAccessor.dimen.layout.horizontalPadding,
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            modifier = Modifier.Companion.height(
                height = Tier2Two.forScale(textScale).dimensions.spacing * 1.75f
            )
        )
        SectionFlyTitleStandard(
            sectionText = article.headline.section,
            extraText = article.headline.flyTitle,
            textScale = textScale,
            sectionColor = ThemeAccessor.colors.special.text,
            textColor = ThemeAccessor.colors.content.primary,
        )
        Headline(
            text = article.headline.title,
            textColor = ThemeAccessor.colors.content.primary,
            textScale = textScale,
            style = TextStyles.sundayClarendonStyle,
            textAlign = TextAlign.Center,
        )
        Rubric(
            text = article.headline.rubric,
            color = ThemeAccessor.colors.content.primary,
            textScale = textScale,
            style = TextStyles.sansBoldStyle,
            textAlign = TextAlign.Center,
        )
        Spacer(
            modifier = Modifier.Companion.height(
                height = Tier2Two.forScale(textScale).dimensions.spacing
            )
        )
    }
}
