/*
 * Hosts the Compose registration-wall onboarding screen in a fragment. onCreateView binds the
 * fragment-scoped view model and returns a ComposeView that renders the themed screen.
 * onViewCreated subscribes to event streams from the activity-shared auth handler and from the
 * onboarding view model, and routes each stream to a separate OnboardingEventHandler instance that
 * differs only in the integer passed along with the fragment.
 */
package com.priraro.liskov.feature.solvetia.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import feature.auth.AuthActionHandler
import app.collections.BaseComposeFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import events.observeEvents
import app.main.MainActivityViewModel
import solvetia.onboarding.OnboardingEventHandler
import solvetia.onboarding.SolvetiaOnboardingScreen as RegwallOnboardingScreen
import solvetia.lambdas.SolvetiaOnboardingViewModel
import app.ui.theme.LiskovTheme

@Instrumented
class SolvetiaOnboardingFragment : BaseComposeFragment(7) {
    val viewModel: SolvetiaOnboardingViewModel by viewModels()

    /**
     * Shared with the host activity through activityViewModels, so other fragments of the same
     * activity see the same instance.
     */
    val authViewModel: AuthActionHandler by activityViewModels()

    /**
     * Also activity-scoped, and created lazily by the delegate on first access.
     */
    val activityViewModel: MainActivityViewModel by activityViewModels()

    @Composable
    private fun themedContent() = LiskovTheme {
        screenContent()
    }

    @Composable
    private fun screenContent() = RegwallOnboardingScreen(viewModel)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding happens before the ComposeView is built, so the view model is already bound when
        // the screen first composes.
        viewModelBinder.bind(viewModel)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { themedContent() }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subscriptions are made here rather than in onCreateView, so they start only after the
        // view exists.
        observeEvents(this, authViewModel, OnboardingEventHandler(this, 1))

        observeEvents(this, viewModel, OnboardingEventHandler(this, 0))
    }

    override fun getScreenName(): String =
        "com.priraro.liskov.feature.solvetia.onboarding.SolvetiaOnboardingFragment"
}
