/*
 * Serves as several fragment callbacks in one class, where kind chooses both the behavior and the
 * type the argument is cast to. Kind 1 sets navigation options and hands a new kind-2 instance to
 * popUpTo, so both work on the same fragment.
 */
package app.main

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainFragment
import navbar.NavigationBarRules
import app.player.ui2.MainNavEvent
import player.PlayerExpansionTask
import app.player.ui.PlayerUiState as PlayerState
import app.coroutine4.UiStateMapper
import app.logging4.AppUtils

class MainFragmentAction(
    private val fragment: MainFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val playerUiState = arg as PlayerState
                // On an open request, the player view model is sent MainNavEvent(11) before the
                // app settings screen opens.
                if (playerUiState.isOpenRequested) {
                    fragment.playerViewModel.onEvent(MainNavEvent(11))
                    AppUtils.openAppSettings(fragment.requireContext())
                }
            }
            1 -> {
                val builder = arg as NavOptionsBuilder
                builder.popUpTo(R.id.navigationHome, MainFragmentAction(fragment, 2))
                builder.anim(UiStateMapper(22))
            }
            2 -> {
                val popUpTo = arg as PopUpToBuilder
                // Inclusive only when the navigation bar is at its root and NavigationBarRules
                // agrees for that same state.
                popUpTo.inclusive = fragment.navigationViewModel.navigationBar().state.value.isRoot &&
                    NavigationBarRules.shouldPopInclusive(fragment.navigationViewModel.navigationBar().state.value)
            }
            else -> {
                // Any other kind toggles the player. An expanded player is collapsed through a
                // task and the collapse is tracked; otherwise the sheet is moved, the slide offset
                // is set to full and the player is synced to the sheet.
                if ((arg as PlayerState).isPlayerExpanded) {
                    val viewModel = fragment.playerViewModel
                    viewModel.runTask(PlayerExpansionTask(viewModel, false, 0))
                    fragment.audioAnalytics.track(PlayerCollapseEvent)
                } else {
                    fragment.bottomSheetBehavior.H(3)
                    fragment.applySlideOffset(1.0f)
                    fragment.syncPlayerWithSheetState()
                }
            }
        }
    }
}
