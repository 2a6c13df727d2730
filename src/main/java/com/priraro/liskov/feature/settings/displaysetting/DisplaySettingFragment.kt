/*
 * Shows the display settings screen in Compose and applies theme changes app-wide. The view
 * model's state feeds the screen, and the screen's callbacks call back into the view model. Once
 * the view exists, the fragment passes each night mode from the view model's theme stream to
 * AppCompat, then fills the state from stored settings.
 */
package com.priraro.liskov.feature.settings.displaysetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope

import app.collections.BaseComposeFragment

import com.newrelic.agent.android.instrumentation.Instrumented

import displaysetting.DisplaySettingScreen

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import app.settings.display.SettingDisplayViewModel

import app.ui.theme.LiskovTheme

@Instrumented
class DisplaySettingFragment : BaseComposeFragment(23) {

    private val viewModel: SettingDisplayViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view rather than the fragment, so a
            // recreated view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LiskovTheme {
                    // Collects only while the lifecycle is at least started.
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    val bodyState = state.selectedOption
                    // Callbacks are remembered per fragment instance, so recomposition reuses the
                    // same lambda objects.
                    DisplaySettingScreen(
                        initialMode = bodyState,
                        onBackClick = remember(this@DisplaySettingFragment) { { viewModel.setUserTheme() } },
                        onModeChange = remember(this@DisplaySettingFragment) {
                            { viewModel.onSwitchDataVersionPreference(it) }
                        }
                    )
                }
            }
        }
    }

    override fun getScreenName(): String =
        "com.priraro.liskov.feature.settings.displaysetting.DisplaySettingFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the view lifecycle, so collection stops when the view is destroyed;
        // collectLatest drops an unfinished update when a newer mode arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.themeChanges.collectLatest { nightMode ->
                AppCompatDelegate.setDefaultNightMode(nightMode)
            }
        }
        with(viewModel) {
            // Replaces the current state with one built from stored settings each time the view is
            // created.
            setState { current -> withStoredSettings(current) }
        }
    }
}
