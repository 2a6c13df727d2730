/*
 * Screen state where selectedTab indexes tabList, so selectedTabData is null when that index is
 * out of range.
 */
package app.ui.foryou

import app.mvi.UiState

data class ForYouUiState(
    val selectedTab: Int,
    val tabList: List<ForYouTabData>,
    val shouldShowNotificationButton: Boolean,
) : UiState {
  fun selectedTabData(): ForYouTabData? = tabList.getOrNull(selectedTab)
}
