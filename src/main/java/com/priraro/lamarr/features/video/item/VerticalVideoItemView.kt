/*
 * Shows one page of the vertical video feed. It displays a Video's description, hosts the
 * PlayerView that a pooled player is attached to, and turns playback states pushed through
 * PlayerRenderer into loading, poster and error overlays. Taps are not applied to the player here;
 * they go to the view model as a play/pause action. videoData stays null until setData runs.
 */
package com.priraro.lamarr.features.video.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.priraro.lamarr.R
import com.priraro.lamarr.core.error.TegError
import com.priraro.lamarr.core.models.Video
import com.priraro.lamarr.databinding.LayoutVerticalVideoItemBinding
import com.priraro.lamarr.features.video.player.PlaybackState
import com.priraro.lamarr.features.video.player.PlayerRenderer
import com.priraro.lamarr.features.video.state.VerticalVideoUiAction
import com.priraro.lamarr.features.video.viewmodel.VerticalVideoViewModel
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView

class VerticalVideoItemView(
  private val viewModel: VerticalVideoViewModel,
  context: Context,
  attr: AttributeSet? = null,
) : ConstraintLayout(context, attr), PlayerRenderer {

  private var video: Video? = null
  private var position: Int = -1
  /**
   * Read once at construction, so the resize mode chosen below stays fixed for this view's
   * lifetime.
   */
  private val isTablet = resources.getBoolean(R.bool.isTablet)

  val binding = LayoutVerticalVideoItemBinding.inflate(LayoutInflater.from(context), this, true)
  override val videoData get() = video

  /**
   * Generated once per view and used by the player pool as the reservation key; generateViewId
   * returns positive ids, so it never collides with the pool's -1 "free" marker.
   */
  override val rendererId: Int = View.generateViewId()

  init {
    // The root and the player container share one handler, so a tap on either toggles playback
    // through the view model.
    binding.root.setOnClickListener {
      viewModel.emitAction(VerticalVideoUiAction.PlayOrPausePlayback)
    }
    binding.playerContainer.setOnClickListener {
      viewModel.emitAction(VerticalVideoUiAction.PlayOrPausePlayback)
    }
    binding.errorContainer.buttonCloseError.setOnClickListener {
      binding.errorContainer.root.visibility = GONE
    }
    // FIT shows the whole frame with bars, while FILL stretches the video to the view bounds.
    binding.playerView.resizeMode =
      if (isTablet) AspectRatioFrameLayout.RESIZE_MODE_FIT else AspectRatioFrameLayout.RESIZE_MODE_FILL
  }

  /**
   * Hides any error overlay when the pager leaves this page, so a stale error is not shown on
   * return.
   */
  fun onPageUnselected() {
    binding.errorContainer.root.visibility = GONE
  }

  override fun onPlaybackStateChanged(playbackState: PlaybackState) {
    playbackState.toString()

    // Playing and Error return early, so only other states reach the final line that hides the
    // spinner. An Error leaves the spinner as it was.
    when (playbackState) {
      is PlaybackState.Playing -> {
        binding.errorContainer.root.visibility = GONE
        binding.loadingView.visibility = if (playbackState.isBuffering) VISIBLE else GONE

        // Hide poster only once buffering is finished and the player is ready
        if (playbackState.playerState == Player.STATE_READY && !playbackState.isBuffering && binding.posterShutterView.isVisible) binding.posterShutterView.visibility =
          GONE

        return
      }

      is PlaybackState.Error -> {
        // The message is chosen from the exception two causes deep; if either cause is missing,
        // null is what gets classified.
        val playbackError = playbackState.e.cause?.cause

        binding.errorContainer.root.visibility = VISIBLE
        // Legacy HTML mode lets markup in the string resources render as styled text.
        binding.errorContainer.errorMessage.text = HtmlCompat.fromHtml(
          resources.getString(
            when (TegError.isNetworkError(playbackError)) {
              true -> R.string.vertical_video_error_message_connection
              else -> R.string.vertical_video_error_message_player
            },
          ),
          HtmlCompat.FROM_HTML_MODE_LEGACY,
        )
        return
      }

      else -> {}
    }
    binding.loadingView.visibility = GONE
  }

  override fun rendererView() = binding.playerView

  override fun showPoster(show: Boolean) {
    binding.posterShutterView.visibility = GONE
  }

  /**
   * Stores the video so the pool can read it through videoData, sets the title and hides the
   * poster overlay.
   */
  fun setData(position: Int, video: Video) {
    toString()
    this.video = video
    this.position = position
    binding.titleText.text = video.description
    binding.posterShutterView.visibility = GONE
  }

  /**
   * The mute and play labels name the available action, so a muted video that is playing is
   * announced with unmute and pause.
   */
  fun updateAccessibilityPageInfo(
    currentPagePosition: Int,
    videoCount: Int,
    videoDescription: String,
    isPlaying: Boolean,
    isMuted: Boolean,
  ) {
    val muteState = resources.getString(
      if (isMuted) R.string.vertical_video_accessibility_button_unmute else R.string.vertical_video_accessibility_button_mute,
    )
    val playState = resources.getString(
      if (isPlaying) R.string.vertical_video_accessibility_button_pause else R.string.vertical_video_accessibility_button_play,
    )

    // Treats currentPagePosition as one-based: page 5 of 5 takes the last-page strings, while page
    // 4 of 5 takes the ordinary ones.
    if (currentPagePosition == videoCount) {
      contentDescription = resources.getString(
        R.string.vertical_video_accessibility_pager_last,
        currentPagePosition,
        videoCount,
        videoDescription,
        playState,
        muteState,
      )
      binding.playerContainer.contentDescription = resources.getString(
        R.string.vertical_video_accessibility_video_container_last,
        currentPagePosition,
        videoCount,
      )
    } else {
      contentDescription = resources.getString(
        R.string.vertical_video_accessibility_pager,
        currentPagePosition,
        videoCount,
        videoDescription,
        playState,
        muteState,
      )
      binding.playerContainer.contentDescription = resources.getString(
        R.string.vertical_video_accessibility_video_container,
        currentPagePosition,
        videoCount,
      )
    }
    binding.titleText.contentDescription = videoDescription
  }
}
