/*
 * Inflates a layout that holds a ComposeView and renders the podcasts tab in Compose. Both screen
 * builders are handed to PodcastsTabHost. The fragment-scoped view models drive the host's state
 * and handle its events. The player and unified podcasts view models are shared with the activity
 * and passed to both screens. onCreateView sets the binding, composition strategy and content, and
 * onDestroyView clears the binding.
 */
package com.priraro.liskov.feature.podcasts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.viewbinding.ViewBindings
import app.collections.BaseComposeFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.priraro.lamarr.R
import com.priraro.lamarr.databinding.FragmentPodcastsBinding
import app.player.ui2.PlayerViewModel
import app.podcast.PodcastsTabType
import app.podcasts.ui.PodcastScreenRoute
import app.podcasts.ui.PodcastsTabHost
import app.navigation4.PodcastsHomeViewModel
import app.navigation4.PodcastsTabViewModel
import app.navigation4.UiEventBase2 as PodcastUIEvent
import app.ui.theme.LiskovTheme
import unifiedmodel.UnifiedPodcastsViewModel
import unifiedpodcasts.UnifiedPodcastsScreenRoute
import unifiedpodcasts.handleAction
import app.theme.widthClass
import app.dispatch19.HomeNavViewModel as NavigationBarViewModel

/**
 * Hosts the podcasts tab, which shows either the legacy podcast screen
 * or the unified podcasts screen inside a tab host.
 */
class PodcastsFragment : BaseComposeFragment(10), MavericksView {

    /**
     * Fragment-scoped, and receives the tab host's events through handleLegacyEvent.
     */
    private val legacyViewModel: PodcastsHomeViewModel by viewModels()
    /**
     * Fragment-scoped; its tab type feeds the tab host, which shows the legacy or the unified
     * screen by it.
     */
    private val podcastViewModel: PodcastsTabViewModel by viewModels()
    /**
     * Mavericks view model scoped to the activity, so the same player instance is given to both
     * screens.
     */
    private val playerViewModel: PlayerViewModel by activityViewModel()

    /**
     * Scoped to the host activity.
     */
    private val unifiedPodcastsViewModel: UnifiedPodcastsViewModel by activityViewModels()

    /**
     * The bottom bar's view model, scoped to the activity: the legacy screen scrolls back up when
     * the reader taps the podcasts tab again.
     */
    private val navigationBarViewModel: NavigationBarViewModel by activityViewModels()

    /**
     * Holds the inflated root and ComposeView, and is non-null only between onCreateView and
     * onDestroyView.
     */
    private var binding: FragmentPodcastsBinding? = null

    /**
     * Left empty because the UI is driven by Compose state collection rather than Mavericks
     * invalidation.
     */
    override fun invalidate() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_podcasts, container, false)
        // If the layout lacks composeView, this fails at once with the resource name instead of a
        // later null dereference.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.composeView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.composeView)
            )
        // The cast requires the layout's root to be a ConstraintLayout, or it throws
        // ClassCastException.
        binding = FragmentPodcastsBinding.bind(view as ConstraintLayout)
        composeView.apply {
            // Ties disposal to the view tree's lifecycle, so each recreated view gets a fresh
            // composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { renderLiskovTheme() }
        }
        // Assigned just above, so it is non-null at this point.
        return binding!!.root
    }

    override fun onDestroyView() {
        // Releases the view hierarchy so it is not held while the fragment outlives its view.
        binding = null
        super.onDestroyView()
    }

    /**
     * Routes host events to the legacy view model, not to the one whose state the host shows.
     */
    private fun handleLegacyEvent(event: PodcastUIEvent) {
        legacyViewModel.handleEvent(event)
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    private fun renderLiskovTheme() {
        // Read during composition, so a window resize yields a new width class that flows down to
        // both screens.
        val windowSizeClass = calculateWindowSizeClass(requireActivity()).widthSizeClass
        // Stops collecting while the lifecycle is below STARTED.
        val legacyState by podcastViewModel.podcastsTabType.collectAsStateWithLifecycle()
        LiskovTheme {
            renderPodcastTabs(
                legacyState = legacyState,
                windowSizeClass = windowSizeClass,
            )
        }
    }

    @Composable
    private fun renderPodcastTabs(
        legacyState: PodcastsTabType,
        windowSizeClass: WindowWidthSizeClass,
    ) {
        // The arguments are positional: tab type, the legacy view model (asked for only on the
        // legacy tab), event handler, legacy screen content (given that PodcastsHomeViewModel by
        // the host), and unified screen content.
        PodcastsTabHost(
            legacyState,
            { legacyViewModel },
            ::handleLegacyEvent,
            { renderPodcastScreen(windowSizeClass, it) },
            { renderUnifiedPodcasts(windowSizeClass) },
        )
    }

    @Composable
    private fun renderPodcastScreen(
        windowSizeClass: WindowWidthSizeClass,
        viewModel: PodcastsHomeViewModel,
    ) {
        // The legacy screen also receives the shared player and unified podcasts view models.
        PodcastScreenRoute(
            windowSizeClass.widthClass,
            viewModel,
            playerViewModel,
            navigationBarViewModel,
        )
    }

    @Composable
    private fun renderUnifiedPodcasts(windowSizeClass: WindowWidthSizeClass) {
        // uiState is passed as is, metering clicks go to the unified view model, and playback
        // actions go to the player view model.
        UnifiedPodcastsScreenRoute(
            unifiedPodcastsViewModel.uiState,
            playerViewModel,
            windowSizeClass,
            { unifiedPodcastsViewModel.handleAction(it) },
            { podcast, source -> unifiedPodcastsViewModel.onMeteringClick(podcast, source) },
            { action, podcast, source -> playerViewModel.handleAction(action, podcast, source) },
        )
    }

}
