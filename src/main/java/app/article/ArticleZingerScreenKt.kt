/*
 * Renders a quotation card: decorative quote marks, then a selectable quote and its author, inside
 * a scrolling column at least one screen tall. Below the quote block, an audio information bar
 * appears only for the full render type when header data is present. The preview builds sample
 * header data from a RenderableArticle and shows the card inside the app theme.
 */
package app.article

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.articleheader.HeaderData
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import publication.PublicationPeriod
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.ui.theme.AppTypography
import app.renrobex.TwibRenderType
import app.typography.ButtonSpacing
import app.typography.Tier2Seven
import app.typography.Tier2TwoAlt
import app.ui.text2.LiskovScalableText
import app.ui.titles.AudioInformationBar
import app.textscale.TextScale
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun ArticleZingerScreen(
    title: String,
    author: String,
    textScale: TextScale,
    headerData: HeaderData?,
    twibRenderType: TwibRenderType,
) {
    // Both sectionSpacing and small, used below, come from a ButtonSpacing built from the same
    // textScale that is passed to every text.
    val buttonSpacing = ButtonSpacing(textScale)
    val articleWidth = getArticleContentWidth()
    val scrollState = rememberScrollState()
    // screenHeightDp is an Int in dp units, so it is converted with .dp before being used as the
    // Box's minimum height.
    val screenHeight = LocalConfiguration.current.screenHeightDp

    // The Box is sized by fillMaxWidth and a minimum height of one screen, less horizontal
    // padding. Its only child uses matchParentSize, so that child takes the Box's size without
    // affecting it.
    Box(
        modifier = Modifier
            .heightIn(min = screenHeight.dp)
            .fillMaxWidth()
            .padding(horizontal = ThemeAccessor.getDimen().spacing.horizontal),
    ) {
        // The Column fills the Box's area and scrolls when its content is taller than that area;
        // children are centered horizontally.
        Column(
            modifier = Modifier
                .matchParentSize()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.weight(1f))
            // Fixing the width to articleWidth keeps the quote block aligned with the audio bar,
            // which is given the same width.
            Column(
                modifier = Modifier
                    .width(articleWidth)
                    .padding(vertical = buttonSpacing.sectionSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The decorative marks sit outside the SelectionContainer, so they cannot be
                // selected along with the quote. They use the display style and the primary accent
                // color.
                LiskovScalableText(
                    AnnotatedString("❛❛"),
                    Tier2Seven,
                    textScale,
                    Modifier.testTag("twib-quote-marks"),
                    AppTypography.primarySerifOsf.display.copy(textAlign = TextAlign.Center),
                    ThemeAccessor.getColors().accent.primary,
                )
                // Only the title and author are wrapped here, so a selection can span both but
                // never includes the quote marks.
                SelectionContainer {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Setting includeFontPadding to false drops Android's extra font padding.
                        // This makes the small spacer the main gap between the quote and its
                        // author.
                        LiskovScalableText(
                            AnnotatedString(title),
                            Tier2Seven,
                            textScale,
                            Modifier.testTag("twib-quote-of-the-day"),
                            AppTypography.primarySerifOsf.title.copy(
                                textAlign = TextAlign.Center,
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            ),
                        )
                        Spacer(modifier = Modifier.height(buttonSpacing.small))
                        LiskovScalableText(
                            AnnotatedString(author),
                            Tier2TwoAlt,
                            textScale,
                            Modifier.testTag("twib-quoter-of-the-day"),
                            AppTypography.primarySansOsf.caption.copy(textAlign = TextAlign.Center),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.weight(1f))

            // Both conditions must hold: for any other render type, or with null headerData,
            // nothing is drawn here.
            if (twibRenderType == TwibRenderType.TWIB_20_FULL && headerData != null) {
                // audioMetadata may be null. In that case the url, duration and formatted duration
                // are all passed to AudioInformationBar as null.
                val audioMetadata = headerData.article.audioMetadata
                AudioInformationBar(
                    headerData.onAudioClick,
                    headerData.learnMoreClick,
                    headerData.isAiGenerated,
                    Modifier.width(articleWidth),
                    audioMetadata?.audioUrl,
                    audioMetadata?.audioDuration,
                    audioMetadata?.formattedAudioDuration,
                    textScale,
                    headerData.audioState,
                    headerData.download,
                    showLearnMore = headerData.showsAiVoicesLink,
                )
            }
        }
    }
}

/**
 * The preview uses TwibRenderType.TWIB, so the audio bar branch is not taken even though
 * headerData is supplied.
 */
@Preview(showBackground = false)
@Composable
private fun ArticleZingerScreenPreview(
    renderableArticle: RenderableArticle
) {
    // The header state flow is seeded with metadata whose PublicationPeriod is built from the
    // article headline's title.
    val articleHeaderState = MutableStateFlow(
        RenderableArticleHeaderMetaData(
            PublicationPeriod(renderableArticle.headline.title),
        )
    )
    LiskovTheme {
        ArticleZingerScreen(
            title = "We too often bind ourselves by authorities rather than by the truth",
            author = "Mr. Quote",
            textScale = TextScale.M,
            headerData = HeaderData(
                renderableArticle,
                articleHeaderState,
                textScale = TextScale.Default,
                onAudioClick = {},
                learnMoreClick = {},
            ),
            twibRenderType = TwibRenderType.TWIB,
        )
    }
}
