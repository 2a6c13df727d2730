package com.priraro.liskov.feature.settings.debug.elrifen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.collections.BaseComposeFragment
import app.settings.elrifen.ElriFenDebugScreenRoute
import app.settings.elrifen.ElriFenDebugViewModel
import app.ui.theme.LiskovTheme

/**
 * The debug menu's ElriFen page: the profile id that the SDK holds, with a button that copies it,
 * over the graph-made ElriFenDebugViewModel.
 */
class ElriFenDebugFragment : BaseComposeFragment(21) {

    private val viewModel: ElriFenDebugViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.onCreateView(inflater, container, savedInstanceState).let {
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LiskovTheme {
                    ElriFenDebugScreenRoute(viewModel) {
                        this@ElriFenDebugFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        }
    }

    override fun getScreenName() = "com.priraro.liskov.feature.settings.debug.elrifen.ElriFenDebugFragment"
}
