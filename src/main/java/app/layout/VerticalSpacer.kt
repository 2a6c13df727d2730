package app.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * An empty gap of [height] between two items of a column; [modifier] comes first, then the height.
 */
@Composable
fun VerticalSpacer(modifier: Modifier = Modifier, height: Dp) {
    Spacer(modifier = modifier.height(height))
}
