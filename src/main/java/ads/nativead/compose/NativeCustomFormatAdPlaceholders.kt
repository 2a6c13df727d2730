/*
 * Two composable overloads draw placeholder versions of a custom-format native ad by filling the
 * logo, media and content slots of NativeCustomFormatAdLayout. One overload shows real header and
 * description text. The other draws rounded skeleton bars whose sizes come from theme dimensions
 * and font sizes. In both, the media slot is an empty box that fills its space, and semantics are
 * cleared so that nothing inside is exposed to accessibility services.
 */
package ads.nativead.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import app.ui.theme.AppTheme

/**
 * Custom format ad placeholder showing the header and description text.
 */
@Composable
fun NativeCustomFormatAdPlaceholder(
    header: String,
    descriptionHtml: String,
    style: NativeCustomFormatAdBannerStyle,
    modifier: Modifier = Modifier,
    height: Dp = Dp.Infinity,
    width: Dp = Dp.Infinity,
) {
    // Colors come from style.forCurrentTheme() once and go both to the layout and to the two text
    // composables, so every part uses one palette.
    val colors = style.forCurrentTheme()
    NativeCustomFormatAdLayout(
        colors = colors,
        height = height,
        width = width,
        logo = {
            NativeAdHeaderText(header, colors)
        },
        media = {
            Box(modifier = Modifier.fillMaxSize())
        },
        content = {
            NativeAdDescriptionText(descriptionHtml, colors)
        },
        modifier = modifier.clearAndSetSemantics { },
    )
}

/**
 * Custom format ad placeholder drawing skeleton bars in place of the header and description text.
 */
@Composable
fun NativeCustomFormatAdPlaceholder(
    style: NativeCustomFormatAdBannerStyle,
    modifier: Modifier = Modifier,
    height: Dp = Dp.Infinity,
    width: Dp = Dp.Infinity,
) {
    // These colors are shared by the layout and by every skeleton bar through
    // colorMediaPlaceholderBg.
    val colors = style.forCurrentTheme()
    val articlePadding = AppTheme.dimen.content.article
    val mediaCornerShape = RoundedCornerShape(articlePadding.cornerRadius)
    val density = LocalDensity.current
    // The headline font size is in sp, so density is needed to convert it to Dp; this makes the
    // logo bar as tall as headline text. For example, at font scale 1.5, a 20.sp size becomes
    // 30.dp.
    val imageHeight: Dp = with(density) { AppTheme.fontSize.content.headline.toDp() }
    // Each skeleton row reserves one 20sp line, while the bar inside is only
    // articlePadding.lineHeight tall, so the space between bars is the difference.
    val lineHeightDp: Dp = with(density) { 20.sp.toDp() }

    NativeCustomFormatAdLayout(
        colors = colors,
        height = height,
        width = width,
        logo = {
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .height(imageHeight)
                    .clip(mediaCornerShape)
                    .background(colors.colorMediaPlaceholderBg, RectangleShape),
            )
        },
        media = {
            Box(modifier = Modifier.fillMaxSize())
        },
        content = {
            // Three lines where the last is 60% width
            Column(
                modifier = Modifier.fillMaxWidth(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Rows 0 and 1 draw full-width bars, and row 2 draws a 60% bar.
                repeat(3) { index ->
                    val isLast = index == 2
                    // This outer box fills the width, so the column's centering has no visible
                    // effect. The inner bar takes Box's default top-start alignment, which leaves
                    // the short last bar flush left.
                    Box(modifier = Modifier.fillMaxWidth(1f).height(lineHeightDp)) {
                        // The clip supplies the rounded corners; the RectangleShape background is
                        // then cut to that shape.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(if (isLast) 0.6f else 1f)
                                .height(articlePadding.lineHeight)
                                .clip(mediaCornerShape)
                                .background(colors.colorMediaPlaceholderBg, RectangleShape),
                        )
                    }
                }
            }
        },
        modifier = modifier.clearAndSetSemantics { },
    )
}
