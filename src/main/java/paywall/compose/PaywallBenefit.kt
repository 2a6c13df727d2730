/*
 * Renders one paywall benefit row: a left-aligned tick icon followed by the benefit text in the
 * body style, both coloured from the current theme's content colours. A preview shows a sample
 * benefit inside the app theme.
 */
package paywall.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import app.designsystem.icon.TextAlignment
import app.designsystem.icon.TickIcon
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import rm.Alignment
import androidx.compose.ui.Modifier
import typography.Defaults
import androidx.compose.ui.text.AnnotatedString as AnnotatedText

/**
 * The caller's modifier applies to the whole row. Both children are vertically centred, so the
 * tick lines up with the text.
 */
@Composable
internal fun PaywallBenefit(text: AnnotatedText, modifier: Modifier = Modifier): Unit = Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
) {
    TickIcon(
        iconColor = AppTheme.colors.content.icon,
        iconAlignment = TextAlignment.LEFT_ALIGNED,
    )
    LiskovText(
        text = text,
        style = Defaults.body,
        textColor = AppTheme.colors.content.text,
    )
}

@Composable
private fun PaywallBenefitPreview() = LiskovTheme {
    PaywallBenefit(
        text = AnnotatedText("This is a paywall benefit with some text specified"),
    )
}
