/*
 * The debug menu's page (debug_graph's start): the menu's route in the app theme over the
 * graph-made DebugSettingsViewModel, whose events this fragment carries out as the menu's event
 * handling in the first commit does (app/dispatch23/DispatchFunction.kt, case 15): each row's
 * screen by its action id, a message as a toast, back, a config's detail page with its key, and the
 * debug shortcut switch handed on to the activity's view model.
 */
package com.priraro.liskov.feature.settings.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import app.collections.BaseComposeFragment
import app.main.MainActivityViewModel
import app.main.DebugShortcutChanged
import app.settings.debug.NavigateBack
import app.settings.debug.OpenAccountTypeDebug
import app.settings.debug.OpenAirshipDebug
import app.settings.debug.OpenAuth
import app.settings.debug.OpenElrifenDebug
import app.settings.debug.OpenInsiderOnboarding
import app.settings.debug.OpenMockGraphQlQueries
import app.settings.debug.OpenPaywall
import app.settings.debug.OpenPaywallEditor
import app.settings.debug.OpenSolviRenAllowance
import app.settings.debug.OpenVideoPlayerDebug
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import kotlinx.coroutines.launch
import settings.debug.DebugEvent
import settings.debug.DebugScreenRoute
import settings.debug.DebugSettingsViewModel
import settings.debug.NavigateToConfigDetails
import settings.debug.SetDebugShortcutStateEvent
import settings.debug.ShowMessage

class DebugFragment : BaseComposeFragment(20) {

    private val viewModel: DebugSettingsViewModel by viewModels()

    /** The activity's view model, which keeps the debug shortcut (case 15's viewModelDelegate). */
    val viewModelDelegate: Lazy<MainActivityViewModel> = activityViewModels()

    override fun getScreenName() = "com.priraro.liskov.feature.settings.debug.DebugFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model re-reads the subscription override on each resume.
        viewModelRegistry.register(viewModel)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LiskovTheme {
                    DebugScreenRoute(viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { handleEvent(it) }
            }
        }
    }

    private fun handleEvent(event: DebugEvent) {
        val navController = NavHostFragment.findNavController(this)
        when (event) {
            OpenAccountTypeDebug -> navController.navigate(R.id.action_debug_to_accountTypeDebugFragment)
            OpenAirshipDebug -> navController.navigate(R.id.action_debug_to_airshipDebugFragment)
            OpenElrifenDebug -> navController.navigate(R.id.action_debug_to_elrifenDebugFragment)
            OpenPaywall -> navController.navigate(R.id.action_debug_to_paywallFragment)
            OpenPaywallEditor -> navController.navigate(R.id.action_about_to_paywallEditorFragment)
            OpenAuth -> navController.navigate(R.id.action_debug_to_authFragment)
            OpenVideoPlayerDebug -> navController.navigate(R.id.navigationVideoPlayerDebug)
            OpenSolviRenAllowance -> navController.navigate(R.id.action_debug_to_solviRenAllowanceFragment)
            OpenInsiderOnboarding -> navController.navigate(R.id.insider_onboarding_graph)
            OpenMockGraphQlQueries -> navController.navigate(R.id.action_debug_to_mockGraphQlQueriesDebugFragment)
            is ShowMessage -> Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
            NavigateBack -> navController.popBackStack()
            // The selected config key travels to the destination under "config_key".
            is NavigateToConfigDetails ->
                navController.navigate(R.id.action_debug_to_calveRaDebugFragment, Bundle().apply { putString("config_key", event.configKey) })
            is SetDebugShortcutStateEvent -> viewModelDelegate.value.dispatchAction(DebugShortcutChanged(event.isEnabled))
            // An event type not listed above throws, so a new DebugEvent needs a branch here.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
