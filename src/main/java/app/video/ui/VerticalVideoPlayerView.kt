/*
 * Hosts a vertical video player: a view-binding layout with a media3 player view, plus a Compose
 * overlay driven by VerticalVideoViewModel. The player's bottom margin and resize mode depend on
 * whether the scrub bar is enabled and on the window width. Caption, player state and error state
 * arrive through three replaceable callbacks. Before the overlay composes, these callbacks write
 * plain fields; the composition then seeds Compose state from those fields and swaps each callback
 * so later updates trigger recomposition. Taps, Escape, Space and the overlay buttons go straight
 * to view-model methods.
 */
package app.video.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.AspectRatioFrameLayout
import app.ui.theme.findActivity
import app.logging.Logger
import app.playback4.PlayerState
import app.playback4.StoppedState
import app.player.VideoPlayerListener
import app.ui.theme.LiskovTheme
import app.video.VideoItemState
import com.priraro.lamarr.R
import com.priraro.lamarr.databinding.VerticalVideoPlayerScreenBinding

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
class VerticalVideoPlayerView(
    private val viewModel: VerticalVideoViewModel,
    context: Context,
) : ConstraintLayout(context, null), VideoPlayerListener {

    /**
     * Last error state delivered before composition; it is read once to seed the overlay's state.
     */
    private var playbackState: VerticalVideoPlayerErrorState? = null

    override var videoData: VideoItemState? = null

    internal val binding: VerticalVideoPlayerScreenBinding = VerticalVideoPlayerScreenBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The overlay renders the route only while this is zero or more; it is a plain field, so it is
     * read when the content composes rather than observed.
     */
    var selectedIndex = -1

    var caption = ""
        private set

    /**
     * Once the composition replaces this handler, the caption field stops changing and later
     * values live only in the overlay's state; the same holds for the two handlers below.
     */
    var onCaptionChanged: (String) -> Unit = {
        caption = it
    }

    private var playerInfo: PlayerState = StoppedState()

    var onPlayerInfoChanged: (PlayerState) -> Unit = {
        playerInfo = it
    }

    var onPlaybackStateChanged: (VerticalVideoPlayerErrorState?) -> Unit = {
        playbackState = it
    }

    init {

        Logger.d("Created [$this]")
        // With the scrub bar, the player container's bottom margin uses the container spacing
        // dimension; without it, the margin uses the description's minimum height.
        if (viewModel.isScrubBarEnabled()) {
            val bottomMargin = resources.getDimensionPixelSize(
                R.dimen.video_playback_container_bottom_spacing
            )
            // The params are cast, changed and assigned back, because reassigning layoutParams
            // makes the view request a new layout.
            val params = binding.playerContainer.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = bottomMargin
            binding.playerContainer.layoutParams = params
        } else {
            val bottomMargin = resources.getDimensionPixelSize(
                R.dimen.video_playback_description_min_height
            )
            val params = binding.playerContainer.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = bottomMargin
            binding.playerContainer.layoutParams = params
        }
        // Keeps the composition alive across detach and reattach, disposing it only when the view
        // tree's lifecycle owner is destroyed.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            LiskovTheme(true) {
                // Falls back to Compact when no activity can be found from the context, so in that
                // case the player zooms.
                val widthSizeClass = context.findActivity()?.let {
                    calculateWindowSizeClass(it).widthSizeClass
                } ?: WindowWidthSizeClass.Compact
                // Compact widths fill the screen, wider layouts keep the whole video visible
                binding.playerView.resizeMode = if (widthSizeClass == WindowWidthSizeClass.Compact) {
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                } else {
                    AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
                // Compose state is seeded from whatever the default callbacks stored so far; these
                // local names shadow the view's properties, hence the explicit this@ qualifiers.
                var caption by remember { mutableStateOf(this@VerticalVideoPlayerView.caption) }
                var playerState by remember { mutableStateOf(playerInfo) }
                var playbackState by remember { mutableStateOf(this@VerticalVideoPlayerView.playbackState) }
                if (selectedIndex >= 0) {
                    VerticalVideoPlayerScreenRoute(
                        viewModel = viewModel,
                        selectedIndex = selectedIndex,
                        caption = caption,
                        playerState = playerState,
                        playbackState = playbackState,
                        isScrubBarEnabled = viewModel.isScrubBarEnabled(),
                        onPlayPauseClicked = viewModel::playPauseVideo,
                        onMuteUnMuteClicked = viewModel::muteUnmuteAudio,
                        onClose = viewModel::closePlayer,
                        onShare = {
                            viewModel.shareVideo()
                        },
                        modifier = Modifier
                            .onKeyEvent { event ->
                                when (event.key) {
                                    // Escape closes the player and consumes the key event.
                                    Key.Escape -> {
                                        viewModel.closePlayer()
                                        true
                                    }
                                    // Space toggles the controller but returns false, so the key
                                    // event keeps propagating to other handlers.
                                    Key.Spacebar -> {
                                        viewModel.showHideController()
                                        false
                                    }
                                    else -> {
                                        false
                                    }
                                }
                            }
                            .clickable {
                                viewModel.showHideController()
                            }
                    )
                }
                // Reassigned on each composition pass, so later callback calls write the
                // remembered state and trigger recomposition instead of updating the view's
                // fields.
                onCaptionChanged = {
                    caption = it
                }
                onPlayerInfoChanged = {
                    playerState = it
                }
                onPlaybackStateChanged = {
                    playbackState = it
                }
            }
        }
    }

    /**
     * Generated once per instance by View.generateViewId, which does not collide with other
     * generated ids; the same id for the whole life of this view (the pool and the adapter read
     * it, Java as getRendererId()).
     */
    val rendererId = View.generateViewId()

}
