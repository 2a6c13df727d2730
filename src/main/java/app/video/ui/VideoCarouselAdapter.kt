/*
 * Adapts a list of video items to full pages of VerticalVideoPlayerView inside a pager. The item
 * list lives in an ItemDiffer that diffs on a shared background pool. Attaching a page reserves a
 * player and prepares its media, and detaching releases the player found for that renderer.
 * Selection arrives through pageChangeListener, which calls findRendererAt and then selectPage.
 * selectPage pauses and untracks the old page, then binds a player, analytics tracking and
 * playback observation to the new page through the view model. pendingInitPage defers a wanted
 * selection until that page's holder is attached.
 */
package app.video.ui

import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.AdapterListUpdateCallback as UpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer as ItemDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams as SizeLayoutParams
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.priraro.lamarr.R
import app.playeranalytics.PlayerTracker
import app.video.VideoItemState
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import app.logging.Logger3
import app.playback4.PlayerErrorState
import app.playback4.StoppedState

/**
 * Implementation of adapter for video carousel view pager. This is specialised version
 * adding support for video player views.
 */
internal class VideoCarouselAdapter(val viewModel: VerticalVideoViewModel) :
        RecyclerView.Adapter<ViewHolder>() {

  /**
   * Main data provider/differ for this adapter. See [ItemDiffer].
   */
  val asyncDiffer: ItemDiffer<VideoItemState>

  init {
    val diffCallback = VideoItemDiffCallback
    val updateCallback = UpdateCallback(this)
    // Background executor for list diffing, shared and created on first use.
    synchronized(ExecutorHolder.lock) {
      // The lock keeps two adapters built at once from each creating a pool. Every adapter then
      // shares one two-thread executor.
      if (ExecutorHolder.executor == null) {
        ExecutorHolder.executor = Executors.newFixedThreadPool(2)
      }
    }
    // The executor is read after the lock is released, but it is already non-null by then.
    asyncDiffer = ItemDiffer(updateCallback, AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(ExecutorHolder.executor!!).build())
  }

  /**
   * Reference to [RecyclerView] added to this class via [onAttachedToRecyclerView]
   */
  var recyclerView: RecyclerView? = null
    /**
     * Stays null until onAttachedToRecyclerView runs, and until then findRendererAt always returns
     * null.
     */
    private set

  /**
   * Position of previously selected page. ([-1] means any not yet selected page)
   */
  var selectedPage: Int = -1
    /**
     * selectPage resets this to -1 after unselecting the old page, then sets it to the new
     * position.
     */
    private set

  /**
   * View pager page changes listener.
   */
  val pageChangeListener = VideoCarouselPageCallback(this)

  /**
   * Page to select once its holder is attached (0 means none).
   */
  var pendingInitPage: Int = 0

  /**
   * Gets the number of items in this adapter.
   */
  override fun getItemCount(): Int = asyncDiffer.currentList.size

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    this.recyclerView = recyclerView
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder as PlayerViewHolder
    // Every item is assumed to be a VideoItemState; any other type throws ClassCastException.
    val itemAtPositionState = asyncDiffer.currentList[position] as VideoItemState
    val size = itemCount
    holder.playerView.apply {
      selectedIndex = position
      videoData = itemAtPositionState
      onCaptionChanged.invoke(itemAtPositionState.captionText ?: "")
      // The position is shown 1-based: item 0 of 5 is formatted with the arguments 1 and 5.
      binding.root.contentDescription =
              context.getString(R.string.video_carousel_item_content_description, position + 1, size)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return PlayerViewHolder(
            VerticalVideoPlayerView(viewModel, parent.context)
                    .apply { layoutParams = SizeLayoutParams(-1, -1) }
    )
  }

  override fun onViewAttachedToWindow(holder: ViewHolder) {
    holder as PlayerViewHolder
    with(Logger3.logger) {
      info("onPageAttached: ${holder.playerView.rendererId}")
      viewModel.videoPlayerFactory.run {
        info("onPageAttached: ${holder.playerView.rendererId}")
        // reservePlayer may return null when no free player exists, and then only a log line is
        // written. The check uses the reserved holder's renderer data. It prepares that data again
        // if the player is stopped or the data differs from this view's data.
        reservePlayer(holder.playerView)?.also { videoHolder ->
          val videoData = videoHolder.renderer?.videoData
          val videoDataChanged = videoData != holder.playerView.videoData
          videoData?.apply {
            if (videoHolder.state is StoppedState || videoDataChanged) {
              prepareMediaSource(videoHolder, videoData)
            }
          }
          info("Player setup done. [$videoDataChanged, ${videoData}]")
        } ?: info("Player setup skipped due to there is no free player instance available")
      }
      info("pendingNotifyViewPagerInitPage: $pendingInitPage - ${holder.bindingAdapterPosition}")
      // The pending value is cleared before selectPage runs, so the deferred selection fires only
      // once.
      if (pendingInitPage != 0 && holder.bindingAdapterPosition == pendingInitPage) {
        val targetPage = pendingInitPage
        pendingInitPage = 0
        selectPage(targetPage, holder.playerView)
      }
    }
  }

  override fun onViewDetachedFromWindow(holder: ViewHolder) {
    holder as PlayerViewHolder
    with(Logger3.logger) {
      info("onPageDetached: ${holder.playerView.rendererId}")
      viewModel.videoPlayerFactory.run {
        // If no player is registered for this renderer id, nothing is released.
        findPlayerByRendererId(holder.playerView.rendererId)
                ?.apply { release() }
      }
    }
  }


  /**
   * Get renderer for given position.
   * @param position Index of video.
   */
  fun findRendererAt(position: Int): VerticalVideoPlayerView? {
    return try {
      // Returns null when no RecyclerView is attached or the position is -1. The result of J is
      // kept only if it is a PlayerViewHolder whose itemView is a VerticalVideoPlayerView.
      val holder = (recyclerView ?: return null).findViewHolderForAdapterPosition(position.takeIf { idx -> idx != -1 } ?: return null)
              .let { vh -> vh as? PlayerViewHolder }
      holder?.itemView as? VerticalVideoPlayerView
    } catch (e: IndexOutOfBoundsException) {
      Logger3.logger.warn("Failed to get item: $e")
      null
    }
  }

  /**
   * Callback executed when given player was selected.
   * @param position Index of selected video.
   * @param videoPlayerView Renderer of selected video.
   */
  fun selectPage(position: Int, videoPlayerView: VerticalVideoPlayerView) {
    // The early return stops repeated callbacks for the same page from restarting playback.
    if (selectedPage == position) {
      return
    }
    with(Logger3.logger) {
      info("onPageSelected: ${videoPlayerView.rendererId}")
      if (selectedPage != -1) {
        // The old page's renderer may already be gone. In that case the pause, untrack and
        // notification steps are skipped, but selectedPage is still reset.
        findRendererAt(selectedPage)?.also { videoPlayerView ->
          viewModel.apply {
            videoPlayerFactory.findPlayerByRendererId(videoPlayerView.rendererId)
                    ?.let { videoHolder ->
                      with(videoHolder) {
                        videoPlayer.pause()
                        playerAnalyticsManager.untrack(videoHolder)
                      }
                    }
            emitNotification(RequestState)
            info("onPageUnselected ${videoPlayerView.selectedIndex}")
            videoPlayerView.onPlaybackStateChanged.invoke(null)
          }
        }
        selectedPage = -1
      }
      // The page counts as selected even when no player can be obtained below, so re-selecting it
      // is then ignored.
      selectedPage = position
      return@with viewModel.run {
        // Reuses the player already bound to this renderer, otherwise reserves one. With neither,
        // the progress ticker is cleared and setup stops.
        val videoHolder = videoPlayerFactory.findPlayerByRendererId(videoPlayerView.rendererId)
                ?: videoPlayerFactory.reservePlayer(videoPlayerView)
        info("onPageSelected: [${videoPlayerView.rendererId}] - $videoHolder")
        // Cancels the previous observation job before a new one is launched at the end of setup.
        seekJob?.cancel()
        mediaPlayer = videoHolder?.videoPlayer
        videoIndex = position
        userPaused = false
        emitSignal(ViewPortChanged(position))
        if (videoHolder == null) {
          videoProgressTicker.updateVideo(null)
        } else {
          videoPlayerHolder = videoHolder
          videoHolder.renderer
                  ?.findViewById<PlayerView>(R.id.playerView)
                  ?.apply { player = videoHolder.videoPlayer }
          info("Attach renderer <> player [${videoHolder.id}]")
          videoHolder.attachPlayer(videoHolder.videoPlayer as ExoPlayer)
          videoHolder.player?.apply {
            videoHolder.onPlaybackStateChanged(playbackState)
          }
          val playerService = playerAnalyticsManager
          info("attaching player service ${videoHolder.hashCode()}")
          // Analytics tracking is started only once per holder. A holder that is already tracked
          // keeps its existing tracker.
          if (playerService.trackers[videoHolder] == null) {
            val tracker = PlayerTracker(playerService, videoHolder)
            playerService.trackers[videoHolder] = tracker
            tracker.active = true
            tracker.job?.cancel()
            tracker.job = playerService.scope.launch(playerService.context) {
              tracker.track()
            }
          }
          videoPlayerView.videoData
                  ?.also { currentVideo ->
                    videoAssigned = true
                    this.currentVideo = currentVideo
                  }
          // A stopped or failed player needs its source prepared again from the renderer's data
          // and is set to start when ready. Any other player is rewound to 0 and prepared again.
          when (videoHolder.state) {
            is StoppedState, is PlayerErrorState -> {
              val mediaItem = videoHolder.renderer?.videoData
              mediaItem
                      ?.also {
                        videoPlayerFactory.prepareMediaSource(videoHolder, it)
                        videoHolder.videoPlayer.playWhenReady = true
                      }
            }

            else -> {
              videoHolder.videoPlayer.seekTo(0L)
              videoHolder.videoPlayer.prepare()
            }
          }

          videoProgressTicker.updateVideo(mediaPlayer)

          mediaPlayer?.apply {
            // Volume is 0 when muted and 1 otherwise.
            setVolume(
                    when {
                      isMuted -> 0f
                      else -> 1f
                    }
            )
          }

          // onVideoSelected runs in its own coroutine, so the steps after it do not wait for it.
          scope.launch {
            onVideoSelected(position)
          }
          updatePlaybackState()
          seekJob = scope.launch {
            observePlayback(videoHolder)
          }
        }
      }
    }
    // The focus event is sent after all selection work, even when no player could be obtained.
    videoPlayerView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
  }
}

/** The shared background executor of the carousels' list diffs, made once under the lock. */
private object ExecutorHolder {
  val lock = Any()
  var executor: Executor? = null
}

/** Two videos are the same item when their ids match, with the same content when they are equal. */
private object VideoItemDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<VideoItemState>() {
  override fun areItemsTheSame(oldItem: VideoItemState, newItem: VideoItemState): Boolean = oldItem.id == newItem.id

  override fun areContentsTheSame(oldItem: VideoItemState, newItem: VideoItemState): Boolean = oldItem == newItem
}
