/*
 * The chapters' side panel beside a fullscreen landscape player: never narrower than this.
 */
package playercontrols

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val ChaptersSidePanelMinWidth: Dp = 280.dp
