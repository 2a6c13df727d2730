/*
 * Callback for MainFragment whose kind selects one of four reactions. Kind 0 opens the system app
 * settings when the state asks for it. Kind 1 configures a builder for the home navigation item,
 * and kind 2 decides whether the home item includes video. Any other kind expands the player.
 */
package app.main

import app.events5.SegmentLambda
import app.dispatch19.NavigationBarState
import app.player.ui.PlayerActionHandler
import app.player.ui.PlayerStateReducer
import app.player.ui.PlayerUiState
import app.result.ResultMapper
import app.util6.AppUtils
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainFragment
import kotlin.jvm.functions.Function1
import ou.l0
import ou.x0_2

class MainFragmentCallback(val fragment: MainFragment, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(param: Any?): Unit {
        if (kind == 0) {
            val state = param as PlayerUiState
            if (state.openNativeAppSettings) {
                val viewModel = this.fragment.playerViewModel
                viewModel.handleEvent(PlayerStateReducer(7))
                val context = this.fragment.l0()
                ResultMapper.openAppSettings(context)
            }
            return Unit
        }
        if (kind == 1) {
            val builder = param as l0
            // Kind 1 registers a kind 2 instance for R.id.navigationHome, so the same class also
            // handles that item's flag.
            builder.b(R.id.navigationHome, MainFragmentCallback(this.fragment, 2))
            builder.a(SegmentLambda(28))
            return Unit
        }

        if (kind == 2) {
            val argument0 = param as x0_2
            val stateValue = this.fragment.navigationBarViewModel.e().a.value as NavigationBarState
            val hasTabSet = stateValue.isTabSetResolved
            // The flag stays false until the tab set is resolved. Once resolved, it is true only
            // if the navigation bar state contains a video home item.
            argument0.a = if (hasTabSet) {
                AppUtils.containsVideoHomeItem(this.fragment.navigationBarViewModel.e().a.value as NavigationBarState)
            } else {
                false
            }
            return Unit
        }

        // Every kind other than 0, 1 and 2 lands here. A unified player is expanded through a
        // view-model action plus a main-view-model dispatch. Otherwise the bottom sheet is set to
        // state 3 with slide offset 1.0.
        val playerUiState = param as PlayerUiState
        if (playerUiState.isUnifiedPlayerEnabled) {
            val viewModel = this.fragment.playerViewModel
            val action = PlayerActionHandler(viewModel, false, 3)
            viewModel.launchAction(action)
            this.fragment.mainViewModel.dispatch(CollectionAdapter)
        } else {
            val frag = this.fragment
            val behavior = frag.bottomSheetBehavior
            behavior.H(3)
            this.fragment.setSlideOffset(1.0f)
            this.fragment.onPlayerExpanded()
        }
        return Unit
    }
}
