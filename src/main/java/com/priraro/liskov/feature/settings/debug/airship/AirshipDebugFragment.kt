/*
 * Shows a Compose debug screen in a fragment by returning a ComposeView that renders
 * AirshipDebugScreenRoute inside LiskovTheme. The screen's close request goes back through the
 * activity's back dispatcher.
 */
package com.priraro.liskov.feature.settings.debug.airship

import airship.debug.AirshipDebugScreenRoute
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.newrelic.agent.android.instrumentation.Instrumented
import app.collections.BaseComposeFragment
import app.ui.theme.LiskovTheme

@Instrumented
class AirshipDebugFragment : BaseComposeFragment(11) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.onCreateView(inflater, container, savedInstanceState).let {
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, so it
            // is torn down with the view, not the fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                LiskovTheme {
                    AirshipDebugScreenRoute {
                        // Registered back callbacks run here the same way they do for a system
                        // back press.
                        this@AirshipDebugFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        }
    }

    override fun getScreenName() = "com.priraro.liskov.feature.settings.debug.airship.AirshipDebugFragment"

}
