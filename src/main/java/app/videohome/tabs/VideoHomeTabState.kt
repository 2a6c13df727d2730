/*
 * Immutable tab screen state: the tab list, the selected position and an optional theme.
 */
package app.videohome.tabs

import app.ui.theme.ErrorInfo
import com.airbnb.mvrx.MavericksState

data class VideoHomeTabState(
    val tabData: List<TabItem>,
    val currentTabPosition: Int,
    val theme: ErrorInfo? = null,
) : MavericksState
