/*
 * Shows the auth debug screen in a fragment by returning a ComposeView that renders
 * AuthDebugScreen in LiskovTheme. The screen gets two callbacks, one that dispatches a back press
 * and one that recreates the host activity.
 */
package com.priraro.liskov.feature.settings.debug.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import auth.debug.AuthDebugScreen
import com.newrelic.agent.android.instrumentation.Instrumented
import app.collections.BaseComposeFragment
import app.ui.theme.LiskovTheme

/**
 * Debug screen for auth feature-module.
 */

@Instrumented
class AuthDebugFragment : BaseComposeFragment(17) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs for the base class's side effects only. Its returned view is dropped, and the
        // ComposeView below is what the fragment shows.
        super.onCreateView(inflater, container, savedInstanceState)

        val currentContext = requireContext()

        // Create the ComposeView programmatically
        return ComposeView(currentContext).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            // Set your Compose content
            setContent {
                LiskovTheme {
                    AuthDebugScreen(
                        { this@AuthDebugFragment.requireActivity().onBackPressedDispatcher.onBackPressed() },
                        { this@AuthDebugFragment.requireActivity().recreate() }
                    )
                }
            }
        }
    }

    override fun getScreenName() = "com.priraro.liskov.feature.settings.debug.auth.AuthDebugFragment"


}
