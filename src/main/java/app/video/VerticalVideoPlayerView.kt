/*
 * Hosts the vertical video player as a ConstraintLayout that inflates a view-binding layout and
 * sets Compose content on its ComposeView. Construction sizes the player container's bottom margin
 * from the scrub-bar toggle and sets the Compose content once. Outside code pushes the caption,
 * player state and error state through three callback fields. Before the first composition these
 * callbacks write the view's own fields, which seed the remembered Compose state, and after
 * innerContent has run they write that Compose state, so each push causes a recomposition. The
 * screen route is composed only while selectedIndex is zero or more.
 */
package app.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import app.context.findActivity
import app.databinding.VerticalVideoPlayerScreenBinding
import app.logging4.SubscriberRegistry
import app.player.model.Video2
import app.player.state.DefaultPlaybackState
import app.playback4.PlaybackState2
import app.ui.theme.LiskovTheme
import analytics.AdTracker
import com.priraro.lamarr.R
import app.functional.u

@UnstableApi
class VerticalVideoPlayerView(
    private val viewModel: VerticalVideoViewModel,
    context: Context,
) :
    ConstraintLayout(context, null), AdTracker {

    private val binding: VerticalVideoPlayerScreenBinding
    /**
     * Overrides the AdTracker property and stays null until something outside sets it.
     */
    override var videoData: Video2? = null

    /**
     * Generated once per instance, so each player view gets an id that does not clash with
     * resource-defined ids.
     */
    val rendererId: Int = View.generateViewId()

    /**
     * -1 means nothing is selected, and while the value is below zero the route is not composed.
     * It is a plain field, so changing it alone does not trigger recomposition.
     */
    var selectedIndex: Int = -1
    var caption: String = ""
    /**
     * The defaults only store into the view's fields, and innerContent replaces them, so what they
     * update changes after the first composition.
     */
    var onPlaybackStateChanged: (PlaybackState2) -> Unit = { playerState = it }
    var playerState: PlaybackState2 = DefaultPlaybackState()
    var onCaptionChanged: (String) -> Unit = { caption = it }
    /**
     * Writes playbackState, the nullable error state that is passed to the route.
     */
    var onSelectedIndexChanged: (VerticalVideoPlayerErrorState?) -> Unit = { playbackState = it }
    var playbackState: VerticalVideoPlayerErrorState? = null

    init {
        // Inflated with attachToParent false and then added explicitly, so binding.root becomes a
        // child of this layout.
        val binding = VerticalVideoPlayerScreenBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        this.binding = binding

        SubscriberRegistry.d("Created [${this}]")

        // With the scrub bar enabled, the container leaves the scrub bar's bottom spacing.
        // Otherwise it reserves the description's minimum height.
        val bottomSpacing = if (viewModel.isScrubBarEnabled()) {
            resources.getDimensionPixelSize(R.dimen.video_playback_container_bottom_spacing)
        } else {
            resources.getDimensionPixelSize(R.dimen.video_playback_description_min_height)
        }

        binding.playerContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomMargin = bottomSpacing
        }

        binding.composeView.apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // on detach, so it outlives a detach and reattach within that lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                content()
            }
        }
    }

    @Composable
    private fun content(
    ) {
        LiskovTheme(true) {
            innerContent()
        }
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    private fun innerContent(
    ) {
        // Null when the context yields no activity. Otherwise the width class is calculated from
        // that activity's window.
        val windowSizeClass = context.findActivity()?.let {
            calculateWindowSizeClass(activity = it).widthSizeClass
        }

        // Without an activity the width is treated as compact
        binding.playerView.setResizeMode(
            when (windowSizeClass ?: WindowWidthSizeClass.Compact) {
                // Compact widths zoom the video to fill the view and crop the overflow, while
                // wider classes fit the whole frame.
                WindowWidthSizeClass.Compact -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            },
        )

        // Each remember reads the view's field only on the first composition. Later writes reach
        // the screen only through the callbacks installed below.
        var caption by remember { mutableStateOf(this.caption) }
        var playerState by remember { mutableStateOf(this.playerState) }
        var playbackState by remember { mutableStateOf(this.playbackState) }

        // A negative index composes nothing here, but the callbacks below are still installed.
        if (selectedIndex >= 0) {
            VerticalVideoPlayerScreenRoute(
                viewModel = this.viewModel,
                selectedIndex = selectedIndex,
                caption = caption,
                playerState = playerState,
                playbackState = playbackState,
                scrubBarFeatureToggleEnabled = viewModel.isScrubBarEnabled(),
                onVideoPlaybackToggle = viewModel::playPauseVideo,
                onAudioMuteToggle = viewModel::muteUnmuteAudio,
                onClosePlayerClicked = viewModel::closePlayer,
                onTrackState = {},
                modifier = Modifier
                    .u {
                    }
                    .clickable(
                        onClick = {
                        },
                    ),
            )
        }

        // From here on the view's callbacks write into the composition's state
        onCaptionChanged = {
            caption = it
        }

        // These callbacks are reassigned on every recomposition, and each time they capture the
        // same remembered state holders.
        onPlaybackStateChanged = {
            playerState = it
        }

        // A null value is stored as is and passed to the route on the next recomposition.
        onSelectedIndexChanged = {
            playbackState = it
        }
    }
}
