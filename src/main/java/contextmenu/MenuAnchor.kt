package contextmenu

import androidx.compose.ui.geometry.Offset

/**
 * Where a context menu is anchored: the position that was tapped.
 */
data class MenuAnchor(val position: Offset)
