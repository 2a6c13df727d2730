/*
 * Hosts a Compose registration-wall engagement screen inside a fragment. onCreateView binds the
 * fragment-scoped view model and returns a ComposeView that renders the themed screen.
 * onViewCreated then subscribes to events from both that view model and an activity-shared auth
 * handler, giving each stream its own EngagementEventLambda instance that differs only in the
 * integer passed along with the fragment.
 */
package com.priraro.liskov.feature.solvetia.contentengagement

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
import engagement.EngagementEventLambda
import app.viewmodel.SolvetiaEngagementScreen
import app.viewmodel.SolvetiaEngagementViewModel
import events.observeEvents
import app.ui.theme.LiskovTheme

@Instrumented
class SolvetiaEngagementFragment : BaseComposeFragment(4) {
    /**
     * Scoped to this fragment, so each fragment gets its own instance, which is kept across
     * configuration changes.
     */
    private val viewModel: SolvetiaEngagementViewModel by viewModels()

    /**
     * Scoped to the host activity, so every fragment of that activity shares this instance.
     */
    val sessionViewModel: AuthActionHandler by activityViewModels()

    @Composable
    private fun themedContent() = LiskovTheme {
        screenContent()
    }

    @Composable
    private fun screenContent() = SolvetiaEngagementScreen(viewModel)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        viewModelBinder.bind(viewModel)
        return ComposeView(requireContext()).apply {
            // Disposes the composition only when the view tree's lifecycle owner is destroyed, so
            // the content survives the view being temporarily detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { themedContent() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeEvents(this, sessionViewModel, EngagementEventLambda(this, 1))

        observeEvents(this, viewModel, EngagementEventLambda(this, 0))
    }

    /**
     * Returns a fixed literal, so the value stays the same even if the class is renamed or moved.
     */
    override fun getScreenName(): String =
        "com.priraro.liskov.feature.solvetia.contentengagement.SolvetiaEngagementFragment"
}
