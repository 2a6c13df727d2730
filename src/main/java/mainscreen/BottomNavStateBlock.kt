/*
 * Applied with the player's state after MainFragment changed the bottom bar's visibility: the mini
 * player shows whenever the player is not closed, and the sheet's peek height and the
 * snackbar offset follow the bar.
 */
package mainscreen

import app.logging.Logger
import app.player.ui2.ClosedPlayerMode
import com.priraro.liskov.feature.main.MainFragment
import app.player.ui2.PlayerState

class BottomNavStateBlock(
    private val bottomNavVisible: Boolean,
    private val fragment: MainFragment,
    /** Whether the requested visibility differs from the previous request. */
    private val visibilityChanged: Boolean,
    private val animate: Boolean,
) : (PlayerState) -> Unit {
    override fun invoke(state: PlayerState) {
        Logger.debug("Set bottom nav visibility $bottomNavVisible | ${state.playerMode}")
        // The mini player animates only when the bar's visibility really changed.
        fragment.setMiniPlayerVisible(state.playerMode !is ClosedPlayerMode, visibilityChanged && animate, bottomNavVisible)
    }
}
