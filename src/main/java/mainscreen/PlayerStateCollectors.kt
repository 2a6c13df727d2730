/*
 * MainFragment's reactions to parts of the player's state; [kind] picks which:
 * 0 - isUnifiedPlayerEnabled: the sheet can be dragged open only when the full player is on;
 * 1 - showPlayerQueueBottomSheet: logged (the queue sheet is not in the build);
 * 2 - playerMode: closed hides the mini player, mini (or BrasaLix) collapses an expanded sheet or
 *     shows the mini player, expanded shows it and opens the full player;
 * 3 - displayError: the error is shown in the global snackbar;
 * 4 - themeModifier: logged; the bar and the players read the theme from the state themselves.
 */
package mainscreen

import app.error.DisplayError
import app.logging.Logger
import app.player.ui2.BrasaLixMode
import app.player.ui2.ClosedPlayerMode
import app.player.ui2.ExpandedPlayerMode
import app.player.ui2.MiniPlayerMode
import app.player.ui2.PlayerMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.priraro.liskov.feature.main.MainFragment
import snackbar.SnackBarMessage

class PlayerStateCollectors(
    private val fragment: MainFragment,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            0 -> if (fragment.binding != null) {
                fragment.bottomSheetBehavior.isDraggable = value as Boolean
            }
            1 -> Logger.debug("Show queue bottom sheet? $value")
            2 -> {
                val mode = value as PlayerMode
                Logger.debug("Player mode: $mode")
                if (fragment.binding == null) return
                val bottomNavVisible = fragment.isBottomNavDestination(fragment.navController?.currentDestination)
                when (mode) {
                    is ClosedPlayerMode -> fragment.setMiniPlayerVisible(false, false, bottomNavVisible)
                    is MiniPlayerMode, is BrasaLixMode -> {
                        if (fragment.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                            fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        } else {
                            fragment.setMiniPlayerVisible(true, false, bottomNavVisible)
                        }
                        fragment.applySlideOffset(0f)
                    }
                    is ExpandedPlayerMode -> {
                        fragment.setMiniPlayerVisible(true, false, bottomNavVisible)
                        MainFragmentActions(fragment, 4).invoke()
                    }
                }
            }
            3 -> {
                val error = value as DisplayError? ?: return
                fragment.snackbarState.message.value =
                    SnackBarMessage(error.cause.message ?: error.featureErrorCode.toString())
            }
            else -> Logger.debug("Player theme modifier: $value")
        }
    }
}
