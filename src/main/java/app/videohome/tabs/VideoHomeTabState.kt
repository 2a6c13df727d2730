/*
 * Immutable tab screen state: the tab list, the selected position and an optional theme.
 */
package app.videohome.tabs

import app.ui.theme.ErrorInfo
import app.coroutines6.p

data class VideoHomeTabState(
    val tabData: List<TabItem>,
    val currentTabPosition: Int,
    val theme: ErrorInfo? = null,
) : p
