/*
 * Defines reusable preview content that places an InfoIconButton on the theme's surface colour and
 * flips its filled state on each click.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.theme.AppTheme

val infoIconButtonPreviewContent: @Composable () -> Unit = {
    val color = AppTheme.colors.surface.color
    Box(
        modifier = Modifier.background(color = color, shape = RectangleShape)
    ) {
        // The state is remembered inside the Box, so each tap flips filled and recomposes the
        // button while the value survives recomposition.
        val isExpanded = remember { mutableStateOf(false) }
        InfoIconButton(
            filled = isExpanded.value,
            onClick = { isExpanded.value = !isExpanded.value }
        )
    }
}
