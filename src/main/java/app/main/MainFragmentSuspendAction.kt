/*
 * Holds suspend handlers for three values a MainFragment receives: a player display error, a theme
 * modifier and the queue sheet state. Errors and queue changes go through the fragment's player
 * view model, and theme changes go to applyThemeModifier. The queue sheet is stored in
 * fragment.queueSheet between calls, so a later hide acts on the same instance.
 */
package app.main

import app.appearance.applyThemeModifier
import app.error.PlayerError
import ui.player.queue.PlayerQueueBottomSheet
import app.player.ui.PlayerQueueSheetState
import app.player.ui.PlayerStateReducer
import app.ui.theme.ThemeModifier
import com.priraro.liskov.feature.main.MainFragment
import com.google.android.gms.internal.measurement.h5_2

class MainFragmentSuspendAction(private val fragment: MainFragment) {
    suspend fun onDisplayError(error: PlayerError?) {
        // A null error is ignored. When the player controller is unavailable, reducer code 3 is
        // applied and the battery restriction dialog is not shown.
        error?.let {
            with(fragment.getPlayerViewModel()) {
                if (!playerController.isAvailable()) {
                    reduce(PlayerStateReducer(3))
                } else {
                    showBatteryRestrictionDialog(it)
                }
            }
        }
    }

    suspend fun onThemeModifier(themeModifier: ThemeModifier) {
        applyThemeModifier(fragment, themeModifier)
    }

    suspend fun onPlayerQueueSheetState(state: PlayerQueueSheetState) {
        jl1.d_2.a.a("Show queue bottom sheet? $state")

        // Showing always creates a new sheet and overwrites queueSheet, even if a sheet was
        // already stored.
        if (state.show) {
            val queueSheet = PlayerQueueBottomSheet()
            queueSheet.q0(
                h5_2.c(
                    arrayOf(
                        "interactionSource" to state.interactionSource,
                        "showAsResume" to state.showAsResume
                    )
                )
            )
            queueSheet.D0(fragment.childFragmentManager, "queue_bottom_sheet_fragment")

            fragment.queueSheet = queueSheet
        } else if (fragment.queueSheet?.M() == true || fragment.queueSheet?.J() == true) {
            fragment.queueSheet?.E0()

            // After closing, reducer code 2 is applied and the reference is cleared, so a repeated
            // hide does nothing.
            fragment.getPlayerViewModel().reduce(PlayerStateReducer(2))

            fragment.queueSheet = null
        }
    }
}
