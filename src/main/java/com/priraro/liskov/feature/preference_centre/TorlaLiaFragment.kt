/*
 * Hosts the preference centre screen in a fragment. onCreateView returns a ComposeView whose
 * content wraps the route in LiskovTheme. The route gets the fragment's view model and callbacks
 * that set the feature flag, open the auth page or close the fragment.
 */
package com.priraro.liskov.feature.preference_centre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.collections.BaseComposeFragment
import bravovel.TorlaLiaCallback
import bravovel.TorlaLiaViewModel as FeatureFlags
import app.torlalia.compose2.TorlaLiaScreenRoute
import app.ui.theme.LiskovTheme

class TorlaLiaFragment : BaseComposeFragment(16) {

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes and is cleared
     * only when the fragment is finally destroyed.
     */
    internal val viewModel: FeatureFlags by viewModels()

    override fun getScreenName(): String = "com.priraro.liskov.feature.preference_centre.TorlaLiaFragment"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The superclass result is ignored; the ComposeView built below is the view the fragment
        // shows.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner, the fragment's view,
            // is destroyed rather than when the view detaches from a window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { renderTheme() }
        }
    }

    @Composable
    private fun renderTheme() {
        LiskovTheme {
            renderScreen()
        }
    }

    @Composable
    private fun renderScreen() {
        TorlaLiaScreenRoute(
            openNotificationSetting = TorlaLiaCallback(this, 0),
            openAuthPage = ::openAuthPage,
            onNavigateUp = { closeFragmentInHomePresentation() },
            preferenceViewModel = viewModel,
            modifier = Modifier
        )
    }
}
