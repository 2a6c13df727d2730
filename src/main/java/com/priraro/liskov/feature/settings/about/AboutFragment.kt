/*
 * Shows the settings' About page in Compose: the first commit's AboutScreenRoute over the page's
 * view model (made on the app graph), which watches the fragment's lifecycle for its page view.
 * The view model's events are carried out here: a message is shown as a toast, back leaves the
 * page, and the debug event opens the debug screens when the graph holds them.
 */
package com.priraro.liskov.feature.settings.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.about.AboutSettingsViewModel
import app.about.BackEvent
import app.about.BaseScreenUiEvent
import app.about.ShowMessage
import app.collections.BaseComposeFragment
import app.helpers2.AppHelpers
import app.logging.Logger
import app.ui.theme.LiskovTheme
import com.newrelic.agent.android.instrumentation.Instrumented
import com.priraro.lamarr.R
import kotlinx.coroutines.launch
import settings.about.compose.AboutScreenRoute

@Instrumented
class AboutFragment : BaseComposeFragment(4) {

    private val viewModel: AboutSettingsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModelRegistry.register(viewModel)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LiskovTheme {
                    AboutScreenRoute(viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect { event ->
                val navController = NavHostFragment.findNavController(this@AboutFragment)
                when (event) {
                    is ShowMessage -> Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
                    BackEvent -> navController.popBackStack()
                    BaseScreenUiEvent.DebugEvent ->
                        if (AppHelpers.hasDestination(navController, R.id.debug_graph)) {
                            navController.navigate(R.id.debug_graph, Bundle(), null)
                        } else {
                            Logger.warn("The navigation graph holds no debug screens")
                        }
                }
            }
        }
    }

    override fun getScreenName(): String =
        "com.priraro.liskov.feature.settings.about.AboutFragment"
}
