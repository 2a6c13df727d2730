/*
 * Renders an article headline whose size depends on the window width and on the given text scale,
 * followed by a gap below it. The window size class is worked out from the current configuration
 * on each composition and picks one of two shared headline sizes. That size goes to
 * LiskovScalableText together with the scale, color, style and alignment.
 */
package app.article.header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.AppTheme
import app.ui.theme.DefaultHeadlineTextStyle
import app.ui.theme.computeWindowSizeClass
import app.textscale.TextScale
import rb0.CompactHeadlineSize
import rb0.ExpandedHeadlineSize
import rb0.ScaledDimensions
import app.ui.text2.LiskovScalableText

@Composable
fun Headline(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.content.headline,
    textScale: TextScale = TextScale.Default,
    style: TextStyle = DefaultHeadlineTextStyle,
    textAlign: TextAlign = TextAlign.Start,
) {
    // An empty headline emits neither the text nor the spacer, so it takes no vertical space.
    if (text.isNotEmpty()) {
        // Reading LocalConfiguration makes this recompose when the configuration changes, such as
        // on rotation, so the size choice follows the new width.
        val windowSizeClass =
            computeWindowSizeClass(LocalConfiguration.current)
        // Width class 0 uses the compact headline size.
        val sharedContentHeadlineSize =
            if (windowSizeClass.widthClass == 0) CompactHeadlineSize
            else ExpandedHeadlineSize
        Column(
            modifier = modifier
                .wrapContentHeight()
        ) {
            // The text fills the column width so that textAlign has room to take effect, and the
            // test tag lets UI tests find the header.
            LiskovScalableText(
                text = AnnotatedString(text),
                sharedContentSize = sharedContentHeadlineSize,
                textScale = textScale,
                textAlign = textAlign,
                modifier = Modifier.fillMaxWidth().testTag("article-details-screen-header"),
                color = color,
                style = style
            )

            // The gap is three quarters of the headline spacing that forScale returns for this
            // scale, so a spacing of 16 dp gives a 12 dp spacer.
            Spacer(modifier = Modifier.height(ScaledDimensions.forScale(textScale).headline.spacing * 0.75f))
        }
    }
}
