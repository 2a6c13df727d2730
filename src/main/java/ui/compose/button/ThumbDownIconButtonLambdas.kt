/*
 * Holds a themed preview of the thumb-down button on a rectangular secondary-surface background.
 * The button keeps its own checked state, which sets whether its icon is filled.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.theme.AppTheme

internal object ThumbDownIconButtonLambdas {

    // Preview content: a thumb-down button that toggles its own filled state on click.
    val previewContent: @Composable () -> Unit = {
        val primaryContainer = AppTheme.colors.surface.secondary

        val modifier =
            Modifier
                .background(color = primaryContainer, shape = RectangleShape)

        Box(
            modifier = modifier,
        ) {
            // remember keeps checked across recompositions; without it every recomposition would
            // reset it to false and the filled icon would never stay visible after a click.
            var checked by remember { mutableStateOf(false) }

            ThumbDownIconButton(
                onClick = { checked = !checked },
                filled = checked,
            )
        }
    }
}
