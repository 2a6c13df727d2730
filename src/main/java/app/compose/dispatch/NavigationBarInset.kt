/*
 * The height of the system navigation bar at the bottom of the window, which screens drawn
 * edge to edge leave free below their content.
 */
package app.compose.dispatch

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** The bottom inset of the system navigation bar (zero where the window has none). */
@Composable
fun navigationBarInset(): Dp = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
