/*
 * MainFragment's plain callbacks; [kind] picks which:
 * 0 - the bottom bar finished sliding out: the sizes are checked again;
 * 2 - the debug button was tapped: the debug screens open when the graph holds them;
 * 3 - a peek height animation settled: a layout change that came meanwhile is handled now;
 * 4 - the mini player was tapped: the player sheet expands.
 */
package mainscreen

import android.view.View
import app.helpers2.AppHelpers
import app.logging.Logger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainFragment

class MainFragmentActions(
    private val fragment: MainFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.updateBottomNavLayout()
            2 -> {
                val navController = fragment.navController ?: return
                if (AppHelpers.hasDestination(navController, R.id.debug_graph)) {
                    navController.navigate(R.id.debug_graph)
                } else {
                    Logger.warn("The navigation graph holds no debug screens")
                }
            }
            3 -> {
                val state = fragment.peekAnimationState
                if (state.pendingRefresh) {
                    state.pendingRefresh = false
                    fragment.updateBottomNavLayout()
                }
            }
            else -> {
                // Expands the sheet and gives the players their expanded look at once.
                fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                fragment.applySlideOffset(1f)
                fragment.syncPlayerWithSheetState()
            }
        }
    }

    fun asClickListener(): View.OnClickListener = View.OnClickListener { invoke() }
}
