/*
 * Reacts to each player UI state by telling the fragment whether the mini player is showing and
 * whether the large-screen dual-pane layout applies, along with the fixed bottom-nav flag.
 */
package app.main

import app.player.ui.PlayerUiState
import com.priraro.liskov.feature.main.MainFragment
import app.logging4.d_2
import kotlin.jvm.functions.Function1

class BottomNavVisibilityCallback(val showBottomNav: Boolean, val fragment: MainFragment, val isLargeScreen: Boolean, val isDualPane: Boolean) : Function1<Any?, Unit> {

    override fun invoke(param: Any?): Unit {
        val state = param as PlayerUiState
        d_2.a.a("Set bottom nav visibility " + this.showBottomNav + " | " + state.controllerState)
        // Any controllerState other than 0 counts as a visible mini player.
        val mini = state.controllerState != 0
        val dual = this.isLargeScreen && this.isDualPane
        this.fragment.setBottomNavVisibility(mini, dual, this.showBottomNav)
        return Unit
    }
}
