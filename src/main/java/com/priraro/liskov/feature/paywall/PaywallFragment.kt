/*
 * Hosts the purchase paywall (paywall.PaywallScreen over paywall.PaywallViewModel) as Compose
 * content. Its view model's events and the activity's login results go to the paywall's own
 * handler, paywall.PaywallEventHandler (mode 0 and any other mode), which navigates on this
 * fragment's controller and falls back to the activity's view model [viewModel] when there is
 * nothing to go back to.
 */
package com.priraro.liskov.feature.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.collections.BaseComposeFragment
import app.fragment.AppUtils
import app.main.MainActivityViewModel
import app.ui.theme.LiskovTheme
import com.newrelic.agent.android.instrumentation.Instrumented
import events.observeEvents
import feature.auth.AuthActionHandler
import paywall.BackAction
import paywall.PaywallEventHandler
import paywall.PaywallScreen
import paywall.PaywallViewModel

@Instrumented
class PaywallFragment : BaseComposeFragment(11) {
    /** The paywall's own view model, scoped to this fragment. */
    private val paywallViewModel by viewModels<PaywallViewModel>()

    /** The activity's view model: startup's end and the pending Shorts deep link. */
    val viewModel by activityViewModels<MainActivityViewModel>()

    /** The activity's auth handler, whose login results the paywall follows. */
    private val sessionViewModel: AuthActionHandler by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModelBinder.bind(paywallViewModel)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { LiskovTheme { PaywallScreen(viewModel = paywallViewModel) } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppUtils.setupFragment(fragment = this, binding = null)
        // System back leaves through the view model, as the close button does.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = paywallViewModel.dispatchAction(BackAction)
            },
        )
        observeEvents(this, paywallViewModel, PaywallEventHandler(this, 0))
        observeEvents(this, sessionViewModel, PaywallEventHandler(this, 1))
    }
}
