/*
 * Combines optional annotated text and an image credit into one styled string, then draws it full
 * width as scalable text. The credit span uses the credit colour, normal weight and the caption
 * font family, while any preceding text keeps the caption colour set on the text call.
 */
package app.articledetail.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType
import app.textscale.TextScale
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier2One
import app.ui.compose.getImageCreditText
import app.ui.text2.LiskovScalableText

@Composable
fun ArticleImageCaption(
    modifier: Modifier = Modifier,
    caption: String = "",
    type: ImageCreditType? = ImageCreditType.UNKNOWN,
    text: AnnotatedString? = null,
    textScale: TextScale
) {
    Box(
        modifier =
            modifier
                .fillMaxWidth()
    ) {
        val captionText =
            buildAnnotatedString {
                // Null or blank text is dropped entirely, so a credit-only caption gets no leading
                // separator.
                if (text != null && !text.isBlank()) {
                    append(text)
                    if (caption.isNotEmpty()) {
                        // The two-space gap is added only when both parts are present, so no
                        // trailing spaces appear after text without a credit.
                        append("  ")
                    }
                }
                if (caption.isNotEmpty()) {
                    withStyle(
                        SpanStyle(color = ThemeAccessor.colors.text.credit,
                            fontWeight = FontWeight.Normal,
                            fontFamily = TypographyTheme.primarySansSc.caption.fontFamily
                        )
                    ) {
                        // A null type falls back to UNKNOWN, the same value as the parameter
                        // default.
                        append(getImageCreditText(caption, type ?: ImageCreditType.UNKNOWN))
                    }
                }
            }

        // The caption colour here is the base colour for the whole string; the credit span
        // overrides it only for its own range.
        LiskovScalableText(
            text = captionText,
            style = Tier2One,
            textScale = textScale,
            modifier = Modifier,
            fontStyle = TypographyTheme.primarySansSc.caption,
            color = ThemeAccessor.colors.text.caption
        )
    }
}

/**
 * Preview for [ArticleImageCaption] caption rendering.
 */
@Composable
private fun ArticleImageCaptionPreview() {
    LiskovTheme {
    }
}
