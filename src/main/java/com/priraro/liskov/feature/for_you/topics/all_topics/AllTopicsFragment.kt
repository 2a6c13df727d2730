/*
 * Shows the all-topics screen as a Compose view. The fragment only wraps AllTopicsRoute in theme
 * and snackbar provider and forwards its back callback to the host activity's dispatcher.
 */
package com.priraro.liskov.feature.for_you.topics.all_topics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.newrelic.agent.android.instrumentation.Instrumented
import app.collections.AllTopicsRoute
import app.collections.BaseComposeFragment
import compose.provider.SnackbarProvider
import app.ui.theme.LiskovTheme

@Instrumented
class AllTopicsFragment : BaseComposeFragment(0) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Composition is disposed with the view tree lifecycle, not on detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            LiskovTheme {
                SnackbarProvider {
                    // When the fragment is detached, activity is null and back does nothing.
                    AllTopicsRoute({ activity?.onBackPressedDispatcher?.onBackPressed() })
                }
            }
        }
    }

    /**
     * Fixed string, unaffected by class renames.
     */
    override fun getScreenName(): String = "com.priraro.liskov.feature.for_you.topics.all_topics.AllTopicsFragment"
}
