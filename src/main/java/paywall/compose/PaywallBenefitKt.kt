/*
 * Shows one paywall benefit as a row with a tick icon followed by styled text, both tinted from
 * the theme's benefit colors, plus a preview.
 */
package paywall.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import designsystem.icon.IconType2
import designsystem.icon.TickIcon

/**
 * The modifier applies only to the outer row, so callers control its size and padding.
 */
@Composable
fun PaywallBenefit(text: AnnotatedString, modifier: Modifier = Modifier) {
    // Top alignment keeps the tick level with the first line when the text wraps.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        content = {
            TickIcon(iconType = IconType2.LEFT_ALIGNED, tint = ThemeAccessor.colors.benefits.icon)
            LiskovText(
                text = text,
                typeScale = Tier1Two,
                color = ThemeAccessor.colors.benefits.text
            )
        }
    )
}

@Preview
@Composable
private fun PaywallBenefitPreview() {
    // The preview is wrapped in the app theme so the component is drawn with it applied.
    LiskovTheme {
        PaywallBenefit(text = AnnotatedString("Benefit"))
    }
}
