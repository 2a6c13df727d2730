/*
 * Written from its caller (ads/compose/AdSlotComposableKt.kt, under an ad slot that shows a
 * divider): a band of the given height with the theme's divider rule across its middle.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.theme.AppTheme

@Composable
fun SpacerHorizontalDivider(modifier: Modifier, height: Dp) {
    Box(modifier.fillMaxWidth().height(height), contentAlignment = Alignment.Center) {
        HorizontalDivider(Modifier.fillMaxWidth(), AppTheme.dimen.sizes.dividerThickness, AppTheme.colors.divider.primary)
    }
}
