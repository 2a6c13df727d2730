/*
 * The article header image's caption: the caption and the image credit joined into one annotated
 * text in a full-width column, written from the decompiled HeadlineImageCaptionKt.java beside it
 * (which repeats this file).
 */
package app.ui.titles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.renderable.RenderableArticleLeadImage
import app.textscale.TextScale
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.ButtonSpacing
import app.typography.Tier2One
import app.ui.compose.getImageCreditText
import app.ui.text2.LiskovScalableText
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType

@Composable
fun HeadlineImageCaption(
    credit: String?,
    creditType: ImageCreditType?,
    modifier: Modifier = Modifier,
    caption: String? = null,
    textStyle: TextStyle = TextStyles.sansBoldItalicStyle,
    textScale: TextScale = TextScale.Default,
) {
    val spacing = ButtonSpacing(textScale)
    // A null credit type counts as UNKNOWN.
    val annotatedText = buildCaptionText(caption, textStyle, credit, creditType ?: ImageCreditType.UNKNOWN)
    DisableSelection {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // An empty text leaves only the spacer.
            if (annotatedText.text.isNotEmpty()) {
                SelectionContainer {
                    LiskovScalableText(
                        annotatedText,
                        Tier2One,
                        textScale,
                        Modifier.fillMaxWidth(),
                        TextStyle.Default,
                    )
                }
            }
            Spacer(Modifier.height(spacing.spacing))
        }
    }
}

@Composable
private fun buildCaptionText(
    caption: String?,
    textStyle: TextStyle,
    credit: String?,
    creditType: ImageCreditType,
): AnnotatedString {
    // Empty strings are treated as absent.
    val captionText = caption?.takeIf { it.isNotEmpty() }
    val creditText = credit?.takeIf { it.isNotEmpty() }
    val colors = ThemeAccessor.colors
    val creditStyle = TypographyTheme.primarySansSc.caption
    val creditLine = creditText?.let { getImageCreditText(it, creditType) }
    return buildAnnotatedString {
        if (captionText != null) {
            // The colour comes from the theme and the weight from textStyle, but the font family
            // is always the bold italic one. Two trailing spaces separate a following credit; they
            // are appended even when none follows.
            withStyle(
                SpanStyle(
                    color = colors.text.caption,
                    fontWeight = textStyle.fontWeight,
                    fontFamily = TextStyles.sansBoldItalicStyle.fontFamily,
                ),
            ) {
                append("$captionText  ")
            }
        }
        if (creditLine != null) {
            withStyle(
                SpanStyle(
                    color = colors.text.credit,
                    fontWeight = creditStyle.fontWeight,
                    fontStyle = creditStyle.fontStyle,
                    fontFamily = creditStyle.fontFamily,
                ),
            ) {
                append(creditLine)
            }
        }
    }
}

/**
 * A null lead image gives false. Empty but non-null fields count as content here, even though the
 * caption drops empty strings.
 */
fun RenderableArticleLeadImage?.hasCaptionContent(): Boolean =
    this?.imageCaptionTextJson != null || this?.credit != null

/** The same check in the plain form some headers call. */
@JvmName("hasCaptionContentOf")
fun hasCaptionContent(image: RenderableArticleLeadImage?): Boolean = image.hasCaptionContent()
