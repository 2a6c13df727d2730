/*
 * MainFragment's reaction to a bottom bar layout change, read against the player's state: the
 * snackbar keeps clear of the mini player and the bar, and the sheet's peek height follows when
 * the sizes changed while the mini player shows.
 */
package mainscreen

import app.player.ui2.ClosedPlayerMode
import com.priraro.liskov.feature.main.MainFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref
import app.player.ui2.PlayerState

class PlayerUiCallback(
    private val fragment: MainFragment,
    /** Whether the current destination shows the bottom bar. */
    private val isBottomNavVisible: Boolean,
    /** Whether the bar's height or the bottom inset changed since they were last recorded. */
    private val sizeChanged: Boolean,
    /** Set to true when the caller should record the new sizes. */
    private val shouldStoreSizes: Ref.BooleanRef,
) : (PlayerState) -> Unit {
    override fun invoke(state: PlayerState) {
        // Any player mode but closed shows the mini player.
        val miniPlayerVisible = state.playerMode !is ClosedPlayerMode
        // The offset is recomputed on every call, whether the mini player shows or not.
        (fragment.snackbarState.bottomOffset as MutableStateFlow<Int>).value =
            fragment.computeBottomSheetOffset(miniPlayerVisible, isBottomNavVisible)
        if (miniPlayerVisible && sizeChanged) {
            shouldStoreSizes.element = true
            fragment.animatePeekHeight(fragment.computePeekHeight(true, isBottomNavVisible), false)
        }
    }
}
