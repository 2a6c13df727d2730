/*
 * One tab of the video home screen: a title, and an optional theme that the tab's page is drawn
 * in. ShortsTab and InsiderTab are the two kinds.
 */
package app.videohome.tabs

import app.ui.theme.ErrorInfo

sealed interface TabItem {
    val title: String
    val theme: ErrorInfo?
    val videoHomeTabs: VideoHomeTabType
}
