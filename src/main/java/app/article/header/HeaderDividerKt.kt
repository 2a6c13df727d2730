/*
 * Draws a 1dp divider in the theme's divider color, then a gap whose height follows the resolved
 * text scale.
 */
package app.article.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.textscale.TextScale
import app.ui.textscale.TextScaleResolvers
import app.ui.theme.AppTheme

@Composable
fun HeaderDivider(
    textScale: TextScale,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(
            thickness = 1.dp,
            color = AppTheme.colors.neutral.divider
        )
        // Spacer height follows the selected text scale
        val spacerSize: Dp
        val resolver = TextScaleResolvers.Default.resolve(textScale).dimens
        // The gap is half the scale's line gap. For example, a 16dp line gap gives an 8dp spacer.
        spacerSize = resolver.lineGap.times(0.5f)
        Spacer(Modifier.height(spacerSize))
    }
}
