package app.compose.dispatch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.HorizontalDivider
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier2Two
import app.typography.Tier2TwoAlt
import app.typography.TypeScaleBase as SpacingTokenHolder
import app.typography.forScale
import app.textscale.TextScale
import app.ui.text2.LiskovScalableText
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
/**
 * Section header composable for content sections.
 *
 * Features:
 * - Optional full-width horizontal divider at top
 * - Spacer above the title scaled by [TextScale]
 * - Title uses the theme headline colour
 *
 * @param modifier Layout modifier
 * @param text Section title
 * @param style Text style, defaults to `primarySansLf.heading`
 * @param spacingToken Spacing token for the text, defaults to `Tier2TwoAlt`
 * @param color Divider color, defaults to `ThemeAccessor.colors.text.headline`
 * @param showDivider Whether to show divider above header
 * @param textScale Scale factor for text size
 */
@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = TypographyTheme.primarySansLf.heading,
    spacingToken: SpacingTokenHolder = Tier2TwoAlt,
    color: Color = ThemeAccessor.colors.text.headline,
    showDivider: Boolean = true,
    textScale: TextScale = TextScale.Default,
) {
    Column(modifier = modifier) {
        // The divider spans the full width and is the only thing drawn in the color parameter.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = color,
            )
        }

        // The gap is half of Tier2Two's spacing at the given scale, so a spacing size of 16 gives
        // 8. It grows with textScale.
        Spacer(
            modifier = Modifier.height(
                Tier2Two
                    .forScale(textScale)
                    .dimensions.spacing * 0.5f,
            ),
        )

        // The title always uses the theme headline colour, whatever color is passed. The
        // "section-header" tag is what tests use to find the title.
        LiskovScalableText(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("section-header"),
            fontStyle = style,
            style = spacingToken,
            textScale = textScale,
            color = ThemeAccessor.colors.text.headline,
            text = AnnotatedText(text),
        )
    }
}

/** Preview of [SectionHeader] inside [LiskovTheme]. */
@Composable
fun SectionHeaderWithPreview() {
    LiskovTheme {
        SectionHeaderContent()
    }
}
