/*
 * Holds a composable that draws the live indicator dot in the theme's live color, filling its
 * available space.
 */
package insider.event

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import indicators.LiveDot
import app.ui.theme.LiskovTheme

internal object EventDetailsLambdas {

    /**
     * The String argument is ignored.
     */
    val liveDot: @Composable (String) -> Unit = {
        LiveDot(LiskovTheme.colors.status.live, Modifier.fillMaxSize(), true)
    }
}
