/*
 * The header of a weekly-in-brief (espresso) article: its section and fly title, headline, lead
 * image with caption and, in the full TWIB 2.0 rendering, its audio bar (as the in-brief Zinger
 * screen shows it only then). The article chooser app.article.header.ArticleDetailHeaderItem calls
 * it; no file of the tree holds it.
 */
package app.article.header.espresso

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.articleheader.HeaderData
import app.renrobex.TwibRenderType
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.ButtonSpacing
import app.ui.titles.AudioInformationBar
import app.ui.titles.Headline
import app.ui.titles.HeadlineImage
import app.ui.titles.HeadlineImageCaption
import app.ui.titles.SectionFlyTitleStandard
import app.ui.titles.hasCaptionContent

@Composable
fun EspressoHeader(
    onImageClicked: (String) -> Unit,
    headerData: HeaderData,
    twibRenderType: TwibRenderType,
    modifier: Modifier = Modifier,
) {
    val article = headerData.article
    val textScale = headerData.textScale
    val headline = article.headline
    val leadImage = article.leadImage
    Column(
        modifier = modifier.width(headerData.contentWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(ButtonSpacing(textScale).paragraphSpacing))
        SectionFlyTitleStandard(
            sectionText = headline.section,
            extraText = headline.flyTitle,
            sectionColor = ThemeAccessor.colors.accent.primary,
            textScale = textScale,
        )
        Headline(
            text = headline.title,
            textScale = textScale,
            style = TextStyles.serifRegularStyle,
        )
        HeadlineImage(
            modifier = Modifier.width(headerData.imageWidth),
            image = leadImage?.url,
            aspectRatio = leadImage?.ratio,
            showSpacer = leadImage.hasCaptionContent(),
            textScale = textScale,
            onImageClick = onImageClicked,
        )
        HeadlineImageCaption(
            credit = leadImage?.credit,
            creditType = leadImage?.imageCreditType,
            caption = leadImage?.imageCaptionTextJson,
            textStyle = TextStyles.sansBoldItalicStyle,
            textScale = textScale,
        )
        if (twibRenderType == TwibRenderType.TWIB_20_FULL) {
            val audioMetadata = article.audioMetadata
            AudioInformationBar(
                onAudioClick = headerData.onAudioClick,
                learnMoreClick = headerData.learnMoreClick,
                enabled = headerData.isAiGenerated,
                label = audioMetadata?.audioUrl,
                durationMillis = audioMetadata?.audioDuration,
                timeText = audioMetadata?.formattedAudioDuration,
                textScale = textScale,
                playerStatus = headerData.audioState,
                downloadData = headerData.download,
                showLearnMore = headerData.showsAiVoicesLink,
            )
        }
    }
}
