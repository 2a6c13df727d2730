/*
 * Hosts the download preferences screen in Compose and hands the whole view model to the route
 * composable, which reads and updates it directly. The fragment itself adds only a back-click
 * callback that forwards to the view model, plus a fixed screen name.
 */
package com.priraro.liskov.feature.settings.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch

import app.collections.BaseComposeFragment

import com.newrelic.agent.android.instrumentation.Instrumented

import app.browse.DownloadPreferencesSettingRoute
import app.browse.DownloadPreferencesViewModel

import app.ui.theme.LiskovTheme

@Instrumented
class DownloadPreferencesSettingFragment : BaseComposeFragment(25) {

    private val viewModel: DownloadPreferencesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view, not the fragment, so a recreated
            // view starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LiskovTheme {
                    // The back callback is remembered per fragment instance, so the same lambda is
                    // kept across recompositions.
                    DownloadPreferencesSettingRoute(
                        viewModel = viewModel,
                        onNavBackClicked = remember(this@DownloadPreferencesSettingFragment) { { viewModel.onBackClick() } }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model's back requests close the page (nothing else collected them).
        viewLifecycleOwner.lifecycleScope.launch { viewModel.eventFlow.collect { findNavController().popBackStack() } }
    }

    override fun getScreenName(): String =
        "com.priraro.liskov.feature.settings.downloads.DownloadPreferencesSettingFragment"
}
