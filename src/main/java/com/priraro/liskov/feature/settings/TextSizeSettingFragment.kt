/*
 * Shows the text size settings page in Compose: the page's view model (app.settings3's, made on
 * the app graph) feeds the screen, a slider move stores the picked text scale through it, and the
 * back button leaves the page.
 */
package com.priraro.liskov.feature.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.collections.BaseComposeFragment
import app.settings.compose.TextSizeSettingScreen
import app.settings3.SettingsViewModel
import app.settings3.UpdateTextScale
import app.ui.theme.LiskovTheme
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TextSizeSettingFragment : BaseComposeFragment(22) {

    private val viewModel: SettingsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LiskovTheme {
                    TextSizeSettingScreen(
                        viewModel = viewModel,
                        onBackClick = remember(this@TextSizeSettingFragment) {
                            { NavHostFragment.findNavController(this@TextSizeSettingFragment).popBackStack() }
                        },
                        onTextScaleChange = remember(this@TextSizeSettingFragment) {
                            { viewModel.dispatchAction(UpdateTextScale(it)) }
                        },
                    )
                }
            }
        }
    }

    override fun getScreenName(): String =
        "com.priraro.liskov.feature.settings.TextSizeSettingFragment"
}
