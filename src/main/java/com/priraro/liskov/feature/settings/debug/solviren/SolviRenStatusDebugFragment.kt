package com.priraro.liskov.feature.settings.debug.solviren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.collections.BaseComposeFragment
import app.solviren.ui.SolviRenAccessViewModel
import app.ui.theme.LiskovTheme
import ds0.SolviRenStatusDebugScreenRoute

/**
 * The debug menu's free-article allowance page: the subscription, the allowance's status and both
 * tiers' limits, with a Reset button, over the graph-made SolviRenAccessViewModel. The route's
 * top-bar arrow leaves the page.
 */
class SolviRenStatusDebugFragment : BaseComposeFragment(23) {

    private val viewModel: SolviRenAccessViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.onCreateView(inflater, container, savedInstanceState).let {
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LiskovTheme {
                    SolviRenStatusDebugScreenRoute(viewModel) {
                        this@SolviRenStatusDebugFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        }
    }

    override fun getScreenName() = "com.priraro.liskov.feature.settings.debug.solviren.SolviRenStatusDebugFragment"
}
