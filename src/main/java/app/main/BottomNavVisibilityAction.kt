/*
 * Callback that logs the requested bottom-nav visibility and applies mini-player visibility from a
 * PlayerState.
 */
package app.main

import com.priraro.liskov.feature.main.MainFragment
import logging.AppLog
import app.player.ui.PlayerUiState as PlayerState

class BottomNavVisibilityAction(
    private val bottomNavVisible: Boolean,
    private val fragment: MainFragment,
    private val isRootDestination: Boolean,
    private val animate: Boolean,
) : (PlayerState) -> Unit {
    override fun invoke(state: PlayerState) {
        val navVisibility = state.navVisibility
        AppLog.tree.log("Set bottom nav visibility " + bottomNavVisible + " | " + navVisibility)
        // The mini player shows whenever navVisibility is nonzero, and it animates only at a root
        // destination with animate set.
        fragment.setMiniPlayerVisible(state.navVisibility != 0, isRootDestination && animate, bottomNavVisible)
    }
}
