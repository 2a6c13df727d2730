/*
 * Builds the For You topics screen as a Compose view owned by this fragment. It nests theme,
 * snackbar provider, a full-size background box and a Material 3 scaffold, then passes the
 * scaffold's content padding and this fragment's nav controller to
 * ForYouTopicsFragmentScreenRoute. The top bar's back action goes to the host activity's back
 * dispatcher.
 */
package com.priraro.liskov.feature.for_you

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.newrelic.agent.android.instrumentation.Instrumented
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController as getNavController
import foryou.topics.compose.ForYouTopicsFragmentScreenRoute
import app.collections.BaseComposeFragment
import compose.provider.SnackbarProvider
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.compose.dispatch.LiskovTopAppBar

/**
 * Hosts the For You topics screen inside a themed scaffold with a top app bar.
 */
@Instrumented
class ForYouTopicsFragment : BaseComposeFragment(21) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition only when the view tree's lifecycle owner is destroyed, not
        // when the view detaches, so composed state lives as long as the fragment view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            LiskovTheme {
                // Everything below, including the route, is composed inside the snackbar provider.
                SnackbarProvider {
                    Box(
                        // Window insets padding applied outside the background.
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppTheme.colors.surfaces.background)
                            .statusBarsPadding()
                            .navigationBarsPadding(),
                    ) {
                        // The padding the scaffold hands to its content is applied to the route,
                        // so route content starts below the top bar instead of under it. If the
                        // fragment is detached, activity is null and the safe calls make the back
                        // action do nothing.
                        Scaffold(
                            topBar = {
                                LiskovTopAppBar({ activity?.onBackPressedDispatcher?.onBackPressed() })
                            },
                            containerColor = AppTheme.colors.surfaces.background,
                        ) { padding ->
                            ForYouTopicsFragmentScreenRoute(
                                getNavController(this@ForYouTopicsFragment),
                                Modifier.padding(padding),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The screen name is a fixed string, so moving or renaming the class does not change it.
     */
    override fun getScreenName(): String = "com.priraro.liskov.feature.for_you.ForYouTopicsFragment"
}
