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
import app.lambdas2.HorizontalDivider

/**
 * Ends the header with a 1dp divider that keeps its thickness at every text scale; only the gap
 * after it follows the scale.
 */
@Composable
fun HeaderDivider(
    textScale: TextScale,
    modifier: rm.t = rm.q_2.a
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = rm.b_2.m
    ) {
        HorizontalDivider(
            thickness = 1.dp,
            color = ThemeAccessor.instance.getColors().lines.divider
        )
        // The gap is half the scale's base spacing; a base of 16dp gives 8dp.
        val spaceAfter = Tier2Two.forScale(textScale).spacing.base
        Spacer(
            modifier = rm.q_2.a.height(spaceAfter * 0.5f)
        )
    }
}
