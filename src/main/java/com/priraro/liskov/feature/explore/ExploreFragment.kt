/*
 * Hosts the explore screen in Compose and sends article selections to the article detail
 * destination. Both view models are created lazily through Mavericks' view model delegates: the
 * explore view model is scoped to this fragment, while the player view model is scoped to the
 * activity and shared. Content is nested as theme, then snackbar provider, then ExploreRoute.
 * Navigation effects are collected on the view lifecycle, and only NavigateToArticleDetail leads
 * to an action.
 */
package com.priraro.liskov.feature.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import app.model.content.CollectionType
import app.collections.BaseComposeFragment
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import app.player.ui.PlayerUiState as PlayerState
import app.player.ui2.PlayerViewModel
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import app.explore.compose.ExploreRoute
import app.explore.navigation.ExploreViewModel
import app.explore.navigation.NavigateToArticleDetails
import app.explore.navigation.NavigationEventHandler
import kotlinx.coroutines.launch
import navargs.createArticleDetailArguments
import compose.provider.SnackbarProvider
import app.ui.theme.LiskovTheme
import app.util10.AppUtils

class ExploreFragment : BaseComposeFragment(6), MavericksView {

    /**
     * Keyed by the class's Java name, with ExploreState as the state type; created only on first
     * access.
     */
    private val exploreViewModel: ExploreViewModel by fragmentViewModel()

    /**
     * Keyed by the class's Java name. Because it is activity-scoped, playback state is shared with
     * other fragments in the activity.
     */
    internal val playerViewModel: PlayerViewModel by activityViewModel()

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    private fun renderExploreRoute() {
        // The window size class is calculated from the activity's window, and only its width class
        // is passed to the route.
        ExploreRoute(
            exploreViewModel = exploreViewModel,
            playerViewModel = playerViewModel,
            menuColumns = calculateWindowSizeClass(requireActivity()).widthSizeClass,
        )
    }

    @Composable
    private fun renderSnackbarHost() {
        // Placed inside LiskovTheme and around the route, so snackbars shown from the route use
        // the theme.
        SnackbarProvider {
            renderExploreRoute()
        }
    }

    @Composable
    private fun renderThemedExplore() {
        LiskovTheme {
            renderSnackbarHost()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered before the composition starts, so the view model receives this fragment's
        // lifecycle events.
        lifecycle.addObserver(exploreViewModel)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { renderThemedExplore() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on the view lifecycle scope, so collection stops when the view is destroyed and
        // restarts with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            exploreViewModel.eventSink.collect { effect ->
                when (effect) {
                    is NavigateToArticleDetails -> {
                        // Passes on the article data and collection type carried by the effect.
                        // All other effect types are ignored.
                        navigateToArticleDetail(effect.symeZaData, effect.collectionType)
                    }
                    else -> NavigationEventHandler(this@ExploreFragment).emit(effect)
                }
            }
        }
    }

    /**
     * Empty because the screen updates through its Compose content, so calling this does nothing.
     */
    override fun invalidate() {}

    fun navigateToArticleDetail(data: SymeZaData, collectionType: CollectionType) {
        // directoryName is always "search" and directoryId is always null, whatever the collection
        // type.
        val bundle = createArticleDetailArguments(
            symeZaData = data,
            collectionType = collectionType,
            directoryName = "search",
            directoryId = null,
        )
        // Navigates with no NavOptions, so the destination's default animations and back stack
        // behavior apply.
        AppUtils.findNavController(this).navigate(R.id.navigationArticleDetail, bundle, null)
    }

    /**
     * Returns a hard-coded fully qualified name, which must be kept in step with the package and
     * class name.
     */
    override fun getScreenName(): String = "com.priraro.liskov.feature.explore.ExploreFragment"
}
