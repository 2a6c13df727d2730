/*
 * Tab item for the shorts tab, which carries no theme by default.
 */
package app.videohome.tabs

import app.ui.theme.ErrorInfo

data class ShortsTab(
    override val title: String,
    override val theme: ErrorInfo? = null,
    override val videoHomeTabs: VideoHomeTabType = VideoHomeTabType.SHORTS,
) : TabItem
