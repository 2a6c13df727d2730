/*
 * Shows CalveRaScreenRoute in a fragment through a ComposeView themed with LiskovTheme. The route
 * gets a key taken from the fragment arguments and a close callback that dispatches a back press
 * on the activity.
 */
package com.priraro.liskov.feature.settings.debug.bridatra

import bridatra.CalveRaScreenRoute
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.newrelic.agent.android.instrumentation.Instrumented
import app.collections.BaseComposeFragment
import app.ui.theme.LiskovTheme

/**
 * Debug screen for Amplitude Demo Config.
 *
 * The config key is read from the fragment arguments ("config_key"),
 * falling back to an empty string when absent.
 */

@Instrumented
class CalveRaDebugFragment : BaseComposeFragment(14) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.onCreateView(inflater, container, savedInstanceState).let {
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                LiskovTheme {
                    // This is read during composition, so each recomposition reads the arguments
                    // again. A missing bundle and a missing key both take the fallback.
                    val configKey = this@CalveRaDebugFragment.arguments?.getString("config_key") ?: ""
                    CalveRaScreenRoute(
                        configKey,
                        { this@CalveRaDebugFragment.requireActivity().onBackPressedDispatcher.onBackPressed() }
                    )
                }
            }
        }
    }

    /**
     * The name is a literal string, not a class lookup, so it stays the same if the class is
     * renamed or moved.
     */
    override fun getScreenName() = "com.priraro.liskov.feature.settings.debug.bridatra.CalveRaDebugFragment"


}
