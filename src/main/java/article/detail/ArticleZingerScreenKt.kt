/*
 * Lays out a quote page: a fixed glyph line, then the quote and its author, centred horizontally
 * at the article content width inside a vertically scrolling column. An audio information bar is
 * added below for full TWIB 2.0 articles. The outer Box is at least one screen high, and the
 * scrolling Column takes the Box's size through matchParentSize, so its content area spans that
 * height. Spacing comes from ArticleContentParams for the given text scale and from the theme. The
 * private preview wraps the screen in LiskovTheme with a HeaderData built from a passed Article.
 */
package article.detail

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.article.header.AudioInformationBar
import feature.lannerix.header.HeaderData
import app.articlecontent.ArticleContentParams
import app.articlecontent.TextStyle
import app.renderable.Article
import app.renderable.ArticleHeaderInfo
import app.textscale.TextScale
import app.renrobex.TwibRenderType
import app.ui.text.LiskovScalableText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shows a quote and its author centred in a scrollable layout that is at least as high as the
 * screen. For full TWIB 2.0 articles with header data, the audio information bar follows below.
 *
 * @param title      The quote text.
 * @param author     The author attribution text.
 * @param textScale  The current text scale setting.
 * @param headerData Optional audio header metadata.
 * @param twibRenderType How the TWIB article is rendered; the audio bar is shown only for TWIB_20_FULL.
 */
@Composable
fun ArticleZingerScreen(
    title: String,
    author: String,
    textScale: TextScale,
    headerData: HeaderData?,
    twibRenderType: TwibRenderType,
) {
    // Used by both the quote block and the audio bar, so the two line up at the same width.
    val contentWidth = getArticleContentWidth()
    val palette = AppTheme.colors
    val dimen = AppTheme.dimen
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    val config = LocalConfiguration.current
    // Built again on every recomposition from the text scale; it supplies the quote block's
    // vertical padding and the gap above the author.
    val articleContentParams = ArticleContentParams(textScale)

    // screenHeightDp is an Int in dp, so a device reporting 800 gives a minimum height of 800.dp;
    // the horizontal padding narrows the content but leaves that height alone.
    Box(
        Modifier
            .heightIn(min = config.screenHeightDp.dp)
            .fillMaxWidth()
            .padding(horizontal = dimen.layout.horizontalPadding)
    ) {
        Column(
            Modifier
                .matchParentSize()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weighted spacers centre the quote block vertically
            Spacer(Modifier.weight(1f))
            Column(
                Modifier
                    .width(contentWidth)
                    .padding(vertical = articleContentParams.verticalPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Decorative lead line in the accent colour, drawn outside the SelectionContainer
                // so copying the quote never picks it up.
                LiskovScalableText(
                    AnnotatedString("\u275b\u275b"),
                    TextStyle.Quote,
                    textScale,
                    Modifier.testTag("twib-quote-marks"),
                    AppTypography.primarySerifOsf.display.copy(textAlign = TextAlign.Center),
                    palette.accent.primary
                )
                // Only the quote and the author are selectable, and both sit in one container so a
                // single drag can cover both.
                SelectionContainer {
                    Column(
                        Modifier
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // includeFontPadding = false drops Android's extra font padding, so the
                        // visible gap to the author comes mainly from authorSpacing.
                        LiskovScalableText(
                            AnnotatedString(title),
                            TextStyle.Quote,
                            textScale,
                            Modifier.testTag("twib-quote-of-the-day"),
                            AppTypography.primarySerifOsf.headline.copy(
                                textAlign = TextAlign.Center,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                        Spacer(Modifier.height(articleContentParams.authorSpacing))
                        LiskovScalableText(
                            AnnotatedString(author),
                            TextStyle.Author,
                            textScale,
                            Modifier.testTag("twib-quoter-of-the-day"),
                            AppTypography.primarySansOsf.caption.copy(textAlign = TextAlign.Center)
                        )
                    }
                }
            }
            Spacer(Modifier.weight(1f))
            // Both conditions are needed: any other render type, including the TWIB value the
            // preview passes, or a null headerData skips the bar.
            if (twibRenderType == TwibRenderType.TWIB_20_FULL && headerData != null) {
                // audio may be null, in which case the URL, the duration and the formatted
                // duration all reach the bar as null.
                val audio = headerData.article.audio
                AudioInformationBar(
                    onAudioClick = headerData.onAudioClick,
                    learnMoreClick = headerData.learnMoreClick,
                    headerData.isAiGenerated,
                    modifier = Modifier.width(contentWidth),
                    audio?.audioUrl,
                    audio?.audioDuration,
                    formattedAudioDuration = audio?.formattedAudioDuration,
                    textScale = textScale,
                    imageWidth = headerData.imageWidth,
                    showsAiVoicesLink = headerData.showsAiVoicesLink
                )
            }
        }
    }
}

/**
 * Preview of [ArticleZingerScreen] with a sample quote.
 */
@Composable
private fun ArticleZingerScreenPreview(
    article: Article
) {
    // Seeds a state flow with the article's id and title, which HeaderData takes as its metadata
    // state.
    val articleMetadataState = MutableStateFlow(
        ArticleHeaderInfo(
            article.meta.id,
            article.content.title
        )
    )

    LiskovTheme {
        // Passes TWIB rather than TWIB_20_FULL, so the preview renders the quote block without the
        // audio bar.
        ArticleZingerScreen(
            title = "We too often bind ourselves by authorities rather than by the truth",
            author = "Mr. Quote",
            textScale = TextScale.M,
            headerData = HeaderData(
                article,
                articleMetadataState,
                TextScale.DEFAULT,
                onAudioClick = remember { {} },
                learnMoreClick = remember { {} }
            ),
            twibRenderType = TwibRenderType.TWIB
        )
    }
}
