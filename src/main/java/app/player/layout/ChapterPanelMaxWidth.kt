/*
 * The widest the live player's chapter panel grows beside the media (LargePlayerContent gives it
 * a third of the row, up to this).
 */
package app.player.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val ChapterPanelMaxWidth: Dp = 400.dp
