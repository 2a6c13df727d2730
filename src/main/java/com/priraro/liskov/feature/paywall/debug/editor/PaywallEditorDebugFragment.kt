package com.priraro.liskov.feature.paywall.debug.editor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.collections.BaseComposeFragment
import app.paywall.lambdas.PaywallEditorDebugScreen
import app.paywall.lambdas.PaywallEditorDebugViewModel
import app.ui.theme.LiskovTheme
import app.ui.theme.computeWindowSizeClass
import events.observeEvents
import paywalleditor.PaywallEditorEvent

/**
 * The debug menu's paywall editor page: the paywall's sections as JSON, over the graph-made
 * PaywallEditorDebugViewModel, laid out for the window's width. Back leaves the page; Share sends
 * the section's JSON as plain text through the system chooser.
 */
class PaywallEditorDebugFragment : BaseComposeFragment(31) {

    private val viewModel: PaywallEditorDebugViewModel by viewModels()

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.onCreateView(inflater, container, savedInstanceState).let {
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LiskovTheme {
                    PaywallEditorDebugScreen(viewModel, computeWindowSizeClass(LocalConfiguration.current).widthSizeClass)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeEvents(this, viewModel, ::onEvent)
    }

    private fun onEvent(event: PaywallEditorEvent) {
        when (event) {
            PaywallEditorEvent.Back -> NavHostFragment.findNavController(this).popBackStack()
            is PaywallEditorEvent.Share -> {
                val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, event.text).setType("text/plain")
                startActivity(Intent.createChooser(intent, "Share Config"))
            }
        }
    }

    override fun getScreenName() = "com.priraro.liskov.feature.paywall.debug.editor.PaywallEditorDebugFragment"
}
