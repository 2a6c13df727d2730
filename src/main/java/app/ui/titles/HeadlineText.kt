/*
 * Shows a headline string as full-width scalable text followed by a fixed gap, and shows nothing
 * for empty text. The window width class from the current configuration picks the typography tier
 * passed as style, while the style parameter goes in separately as fontStyle. Colour, alignment,
 * line limit and text scale are passed straight through to LiskovScalableText.
 */
package app.ui.titles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.ui.text2.LiskovScalableText
import app.textscale.TextScale
import app.theme.LiskovThemeTokens
import app.theme.TextStyles
import app.theme.widthClass
import theme.windowSizeClassFrom
import app.typography.ButtonSpacing
import app.typography.Tier2Six
import app.typography.Tier2Seven

/**
 * Displays an article headline.
 */
@Composable
fun Headline(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = LiskovThemeTokens.colors.text.headline,
    textScale: TextScale = TextScale.Default,
    style: TextStyle = TextStyles.headline,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE
) {
    // Empty text skips the whole column, including the spacer below the text.
    if (text.isNotEmpty()) {
        // Because this reads LocalConfiguration, a configuration change such as rotation
        // recomposes and can switch the tier.
        val widthSizeClass = windowSizeClassFrom(LocalConfiguration.current).widthClass

        // Only width class 0 (compact) uses Tier2Six. Every other class uses Tier2Seven.
        val tier = if (widthSizeClass == 0) Tier2Six else Tier2Seven

        Column(
            modifier = modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The plain string is wrapped in an AnnotatedString with no spans. The test tag is on
            // the text, not on the column.
            LiskovScalableText(
                text = AnnotatedString(text),
                style = tier,
                textScale = textScale,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("article-details-screen-header"),
                fontStyle = style,
                color = textColor,
                maxLines = maxLines,
                textAlign = textAlign
            )

            // The gap is three quarters of the paragraph spacing for the text scale, so a spacing
            // of 16 gives 12, three times the gap HeadlineImage leaves below its image.
            Spacer(
                modifier = Modifier.height(
                    height = ButtonSpacing(textScale).paragraphSpacing * 0.75f
                )
            )
        }
    }
}
