/*
 * Holds the tab list, the selected tab position and the optional active theme.
 */
package app.coroutines12

import app.mvi.UiState
import app.ui.theme.ThemeModifier

data class VideoHomeTabState(
    val tabData: List<TabContent>,
    val currentTabPosition: Int,
    val theme: ThemeModifier? = null,
) : UiState
