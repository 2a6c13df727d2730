/*
 * Draws a 1.dp themed divider line with a gap beneath it whose height follows the text scale,
 * stacked in a column that takes the caller's modifier.
 */
package app.ui.titles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import app.textscale.TextScale
import app.theme.ThemeAccessor
import app.typography.Tier2Two
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.typography.forScale

@Composable
fun HeaderDivider(
    textScale: TextScale,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(
            thickness = 1.dp,
            color = ThemeAccessor.colors.lines.divider
        )
        // The gap is half the Tier2Two spacing for this scale; for example, a spacing of 16.dp
        // gives an 8.dp spacer.
        val spaceAfter = Tier2Two.forScale(textScale).dimensions.spacing
        Spacer(
            modifier = Modifier.height(spaceAfter * 0.5f)
        )
    }
}
