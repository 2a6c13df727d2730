/*
 * Hosts the video player as a Compose screen inside a fragment, giving the screen a
 * fragment-scoped Mavericks view model. While the fragment is resumed, it hides the system bars
 * and the action bar. It also restores the activity orientation that was recorded when the view
 * was created.
 */
package com.priraro.liskov.feature.insider.player

import actionbar.hideActionBar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.collections.BaseComposeFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import systembars.hideSystemBars

internal class VideoPlayerFragment : BaseComposeFragment(10), MavericksView {

    /**
     * Stays null until onViewCreated runs, and onResume skips the orientation step while it is
     * null.
     */
    private var savedRequestedOrientation: Int? = null

    private val videoPlayerViewModel: VideoPlayerViewModel by fragmentViewModel()

    override fun getScreenName() = "com.priraro.liskov.feature.insider.player.VideoPlayerFragment"

    /**
     * Empty, so Mavericks state changes trigger no work in the fragment itself.
     */
    override fun invalidate() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view tree's lifecycle instead of the fragment's,
        // so a recreated view gets a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            VideoPlayerScreen(
                viewModel = videoPlayerViewModel,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        savedRequestedOrientation = requireActivity().requestedOrientation
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the bars are hidden again each time the fragment returns to the
        // foreground.
        requireActivity().window.hideSystemBars(true)
        activity?.hideActionBar()
        // Re-applies the orientation captured when the view was created.
        savedRequestedOrientation?.let { requestedOrientation ->
            activity?.requestedOrientation = requestedOrientation
        }
    }
}
