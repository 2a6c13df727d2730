/*
 * Holds composable lambdas in an object, so the same instances are reused instead of being rebuilt
 * on each composition. One draws the label of a primary button and the other renders a selection
 * display.
 */
package app.player.queue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.j4
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Three
import com.priraro.lamarr.R
import ui.button.primary.TextOnlyPrimaryButtonContent

object PlayerSelectionFixedDisplaySingletons {
    // Label content of the "remove from queue" primary button.
    val removeFromQueueButtonContent: @Composable RowScope.() -> Unit = {
        TextOnlyPrimaryButtonContent(
            text = AnnotatedString(stringResource(R.string.remove_from_queue)),
            textStyle = TypographyTheme.primarySansOsf.label,
            rank = Tier1Three,
        )
    }

    /**
     * Renders the display across the full width on the secondary surface colour, with a fixed view
     * count of 1, the timestamp "8:15" and a click handler that does nothing.
     */
    val playerSelectionDisplay: @Composable () -> Unit = {
        PlayerSelectionFixedDisplay(
            modifier = j4.g(Modifier.fillMaxWidth(), 3).background(
                color = ThemeAccessor.colors.surface.secondary,
                shape = RectangleShape,
            ),
            onClick = {},
            viewCount = 1,
            timestamp = "8:15",
        )
    }
}
