/*
 * Hosts a Compose video player debug screen in a fragment, saving the activity's requested
 * orientation on creation and putting it back when the view is destroyed. On creation it pauses
 * the activity-scoped audio player if it is playing, and starts an orientation monitor whose
 * callback keeps orientationLabel current. onCreateView builds a ComposeView that nests the theme,
 * a snackbar host and the debug route, which gets both fragment-scoped view models. Mavericks
 * calls invalidate on state changes, which turns on sensor rotation when the debug state asks for
 * it. onDestroyView exits fullscreen, pauses playback and releases the monitor and the
 * composition.
 */
package com.priraro.liskov.feature.insider.player.debug

import app.ui.theme.ThemeVariant
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.collections.BaseComposeFragment
import device.isTablet
import app.handlers.MultiRouteHub
import app.logging.Logger
import app.player2.FullscreenTrigger as FullscreenMode
import app.player2.VideoPlayerUiState
import com.priraro.liskov.feature.insider.player.VideoPlayerViewModel
import app.player.ui2.PlayerViewModel
import compose.provider.SnackbarProvider
import app.ui.theme.LiskovTheme
import app.videodebug.VideoPlayerDebugScreenRoute
import app.player.debug.VideoPlayerDebugViewModel
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.launch

@Instrumented
class VideoPlayerDebugFragment : BaseComposeFragment(18), MavericksView {

    /**
     * Null until onCreate captures it; onDestroyView restores it only when set, then clears it so
     * a later call cannot apply a stale value.
     */
    private var savedOrientation: Int? = null
    private var composeView: ComposeView? = null
    private var orientationMonitor: MultiRouteHub? = null
    private var elapsedTime: Long = 0
    private var orientationLabel = ""

    private val videoPlayerDebugViewModel: VideoPlayerDebugViewModel by fragmentViewModel()
    /**
     * Scoped to the activity, so the pause in onCreate stops the audio player instance shared with
     * other screens, not a private copy.
     */
    private val audioPlayerViewModel: PlayerViewModel by activityViewModel()
    private val videoPlayerViewModel: VideoPlayerViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Save current orientation
        savedOrientation = requireActivity().requestedOrientation
        Logger.log("Default orientation = $savedOrientation")

        // Orientention monitoring
        orientationMonitor = MultiRouteHub(
            requireContext(),
            { orientation -> orientationLabel = orientation },
            null
        )
        // Starts with an empty label when the monitor reports no orientation; the callback
        // overwrites it on later changes.
        orientationLabel = orientationMonitor?.currentOrientation() ?: ""
        Logger.log("Initial orientation: $orientationLabel")

        // The debug state follows the video player's playing state
        videoPlayerViewModel.onEach(VideoPlayerUiState::isPlaying) { videoPlayerDebugViewModel.setPlaying(it) }

        // Audio player
        withState(audioPlayerViewModel) { state ->
            if (state.isPlaying) audioPlayerViewModel.pause()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (orientationMonitor == null) {
            savedOrientation = requireActivity().requestedOrientation
            orientationMonitor = MultiRouteHub(
                requireContext(),
                { orientation -> orientationLabel = orientation },
                null
            )
            orientationLabel = orientationMonitor?.currentOrientation() ?: ""
        }
        composeView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent { themeContent(this@apply) }
        }
        return composeView!!
    }

    @Composable
    private fun themeContent(view: ComposeView) {
        LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
            snackbarContent(view)
        }
    }

    @Composable
    private fun snackbarContent(view: ComposeView) {
        SnackbarProvider {
            screenContent(view)
        }
    }

    @Composable
    private fun screenContent(view: ComposeView) {
        VideoPlayerDebugScreenRoute(
            videoDebugViewModel = videoPlayerDebugViewModel,
            videoPlayerViewModel = videoPlayerViewModel,
            onNavBackClicked = remember(view) { { view.findNavController().navigateUp() } },
            onFullscreenModeChanged = remember(this) { { _, _ -> } }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val fullscreenMode = FullscreenMode.NONE
        // Fullscreen is turned off with FullscreenMode.NONE before the orientation is restored
        // below.
        lifecycleScope.launch {
            videoPlayerViewModel.setFullscreen(false, fullscreenMode)
        }
        // Restore orientation
        savedOrientation?.let { activity?.requestedOrientation = it }
        // Pauses through the video view model, but the check reads the debug view model's playing
        // flag.
        withState(videoPlayerDebugViewModel) { state ->
            if (state.isPlaying) videoPlayerViewModel.pause()
        }
        // Stop listening for orientation changes and unregister the content observer
        orientationMonitor?.apply {
            primaryRouteHub?.disable()
            primaryRouteHub = null
            // The observer is unregistered through secondaryRouteHub's content resolver; nulling
            // both fields keeps a repeated teardown from disabling or unregistering twice.
            uiRouteHub?.let { secondaryRouteHub.contentResolver.unregisterContentObserver(it) }
            uiRouteHub = null
        }
        // Clean shutdown
        orientationMonitor = null
        // Swaps in empty content so the debug route leaves the composition before the view
        // reference is dropped.
        composeView?.setContent { }
        composeView = null
        savedOrientation = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the primary listener only runs while the fragment is in the
        // foreground.
        orientationMonitor?.primaryRouteHub?.disable()
    }

    override fun onResume() {
        super.onResume()
        orientationMonitor?.primaryRouteHub?.enable()
    }

    override fun invalidate() {
        withState(videoPlayerDebugViewModel) { state ->
            if (state.isFreeRotationEnabled) enableFreeRotation()
        }
    }

    fun enableFreeRotation() {
        // On tablets the requested orientation is left unchanged.
        if (requireContext().isTablet()) return // Don't change orientation if we're on a tablet.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        Logger.log("Enabled free rotation")
    }

    override val mvrxViewId: String
        get() = "com.priraro.liskov.feature.insider.player.debug.VideoPlayerDebugFragment"
}
