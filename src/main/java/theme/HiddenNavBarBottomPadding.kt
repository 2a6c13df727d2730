/*
 * The bottom padding of a screen whose navigation bar is hidden (a bouncing bar): nothing is
 * reserved for the bar.
 */
package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val HiddenNavBarBottomPadding: Dp = 0.dp
