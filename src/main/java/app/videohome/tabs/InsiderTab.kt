/*
 * Tab item for the insider tab, themed with ErrorInfo.INSIDER by default.
 */
package app.videohome.tabs

import app.ui.theme.ErrorInfo

data class InsiderTab(
    override val title: String,
    override val theme: ErrorInfo? = ErrorInfo.INSIDER,
    override val videoHomeTabs: VideoHomeTabType = VideoHomeTabType.INSIDER,
) : TabItem
