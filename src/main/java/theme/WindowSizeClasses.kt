/*
 * The window size class of a configuration: its width and height in dp, classed by Material 3's
 * breakpoints (compact, medium, expanded).
 */
package theme

import android.content.res.Configuration
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
fun windowSizeClassFrom(configuration: Configuration): WindowSizeClass =
    WindowSizeClass.calculateFromSize(DpSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp))
