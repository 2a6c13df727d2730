package app.ui.divider

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The gap that a collection item leaves between its divider and its card: empty space of the
 * given height.
 */
@Composable
fun ItemDivider(modifier: Modifier = Modifier, height: Dp) {
    Spacer(modifier.height(height))
}
