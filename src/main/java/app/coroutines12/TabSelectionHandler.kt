/*
 * Applies a tab selection to a VideoHomeViewModel, used as a function that receives the current
 * tab state. Clicks move the selected position and emit TabChanged, or emit TabReselected if the
 * tab is already current. Swipes set the position and the tab's theme together. Any other
 * selectHandler value only moves the position.
 */
package app.coroutines12

import kotlinx.coroutines.launch

class TabSelectionHandler(
    private val tabIndex: Int,
    private val owner: VideoHomeViewModel,
    private val selectHandler: Int
) : (VideoHomeTabState) -> Unit {
    // selectHandler: 0 = tab clicked, 1 = page swiped, else = initial selection
    override fun invoke(state: VideoHomeTabState) {
        when (selectHandler) {
            0 -> {
                // Clicking the tab that is already current leaves state alone and only reports a
                // reselect.
                if (state.currentTabPosition != tabIndex) {
                    owner.scope.launch {
                        owner.setState {
                            copy(currentTabPosition = tabIndex)
                        }
                    }
                    owner.emitEffect(TabChanged(tabIndex))
                } else {
                    owner.emitEffect(TabReselected(tabIndex))
                }
            }

            1 -> {
                // Guards the tabData lookup below, so an out-of-range index is ignored. This is
                // also the only branch that updates the theme.
                if (tabIndex < state.tabData.size) {
                    owner.setState {
                        // page dragged by hand: take its index and theme
                        copy(
                            currentTabPosition = tabIndex,
                            theme = state.tabData[tabIndex].theme
                        )
                    }
                }
            }

            else -> {
                if (state.currentTabPosition != tabIndex) {
                    owner.scope.launch {
                        owner.setState {
                            copy(currentTabPosition = tabIndex)
                        }
                    }
                }
            }
        }
    }
}
