/*
 * Renders an article-body image that can be tapped to open, with an optional caption and credit
 * below it, and picks the caption font for an article type. ImageBodyItem works out the display
 * width, asks for a copy of the image resized to that width, and tracks whether loading failed.
 * That failure flag decides whether the tap is enabled. Vertical gaps come from ButtonSpacing,
 * which depends on the text scale.
 */
package app.article.bodyitem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType
import app.content.article.ArticleType
import app.articledetail.components.ArticleImageCaption
import app.ui.helper.CachedImageRequest
import app.ui.shadow.FilteredPainter
import imagestate.ImageRequestArgs
import app.media4.ImageResizer
import app.textscale.TextScale
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.ButtonSpacing

/**
 * Width rules: a given maxWidth wins and is capped at 400dp. Otherwise an unspecified width fills
 * the parent, and any other width is used as given. Tapping calls onClick with the original,
 * unresized imageUrl.
 */
@Composable
fun ImageBodyItem(imageUrl: String, ratio: Float, width: Dp, maxWidth: Dp? = null, credit: String? = null, creditType: ImageCreditType? = ImageCreditType.UNKNOWN, caption: AnnotatedString? = null, textScale: TextScale, onClick: (String) -> Unit = {}) {
    // The top, caption and bottom gaps all come from this object, so they follow textScale.
    val spacing = ButtonSpacing(textScale)
    // Invalid or non-positive ratios fall back to a square image
    val imageAspectRatio =
        if (ratio.isNaN() || ratio <= 0f) 1f else ratio
    // For example, a maxWidth of 600dp becomes 400dp, while 300dp stays 300dp.
    val cappedMaxWidth =
        if (maxWidth != null) minOf(maxWidth, 400.dp) else null
    // The Column and the clickable Box share this modifier, so the tap area matches the image
    // width.
    val imageModifier: Modifier =
        if (cappedMaxWidth != null) Modifier.width(cappedMaxWidth)
        else if (width == Dp.Unspecified) Modifier.fillMaxWidth() else Modifier.width(width)
    // This width drives the resize request, so the fetched image matches the width it is shown at.
    val imageWidth: Dp =
        cappedMaxWidth ?: width
    // The flag is set by the image callbacks and kept across recompositions. While it is true, the
    // image cannot be tapped.
    val isImageError =
        remember { mutableStateOf(false) }
    DisableSelection {
        Column(
            modifier = imageModifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(spacing.imageTop))
            Box(
                modifier = imageModifier.clickable(enabled = !isImageError.value, onClick = { onClick(imageUrl) }), contentAlignment = Alignment.Center
            ) {
                // The URL is rewritten from the width in dp and the current screen density. The
                // request is wrapped by CachedImageRequest before AsyncImage loads it.
                CachedImageRequest(
                    ImageRequestArgs(
                        url = ImageResizer.resizeImageUrl(
                            imageUrl,
                            imageWidth.value.toInt(),
                            LocalDensity.current.density,
                            Int.MAX_VALUE
                        )
                    )
                ) { request ->
                    AsyncImage(
                        model = request,
                        contentDescription = "",
                        modifier = Modifier.background(ThemeAccessor.colors.surface.placeholder, RectangleShape).aspectRatio(imageAspectRatio),
                        placeholder = FilteredPainter(painterResource(R.drawable.img_placeholder), ColorFilter.tint(ThemeAccessor.colors.surface.onPlaceholder)),
                        error = FilteredPainter(painterResource(R.drawable.img_placeholder), ColorFilter.tint(ThemeAccessor.colors.surface.onPlaceholder)),
                        onSuccess = { isImageError.value = false },
                        onError = { isImageError.value = true },
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
            // The caption block appears if either the caption text or the credit is non-empty.
            // With neither, only the bottom spacer follows the image.
            if (!caption?.text.isNullOrEmpty() || !credit.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(spacing.captionTop))
                // Caption text can be selected even though the image above sits inside
                // DisableSelection. A null creditType is passed on as UNKNOWN.
                SelectionContainer {
                    ArticleImageCaption(caption = credit ?: "", type = creditType ?: ImageCreditType.UNKNOWN, text = caption, textScale = textScale)
                }
            }
            Spacer(modifier = Modifier.height(spacing.bottom))
        }
    }
}

@Preview
@Composable
fun ImageBodyItemPreview() {
    LiskovTheme {

    }
}

@Composable
fun getImageBodyAnnotationFont(articleType: ArticleType): FontFamily {
    // EIGHTEEN_FORTY_THREE articles use the headline font family, and every other type uses the
    // caption font. The non-null assertion throws if the chosen style has no font family.
    return (if (articleType == ArticleType.EIGHTEEN_FORTY_THREE) TypographyTheme.primarySansOsf.headline.fontFamily else TypographyTheme.primarySansOsf.caption.fontFamily)!!
}
