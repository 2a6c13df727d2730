/*
 * Feeds a vertical video pager whose items come from an AsyncListDiffer, with each page a
 * VerticalVideoPlayerView. Players are borrowed from the view model's videoPlayerFactory when a
 * page attaches and released when it detaches. Selection runs through pageChangeListener, which
 * calls selectPage on the visible view. selectPage pauses and detaches the old page's player, then
 * attaches a player to the new page, starts it and launches the analytics and playback coroutines.
 * When a requested start page is not yet attached, pendingPageIndex holds it until
 * onViewAttachedToWindow sees that holder, and getRendererAt returns null until
 * onAttachedToRecyclerView has stored the RecyclerView.
 */
package app.video

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PlayerStateReporter
import app.coroutines3.CoroutineDispatchLambda
import app.jobs.TaskCoroutine
import app.logging4.SubscriberRegistry
import app.playback4.ErrorState
import app.playback4.StoppedState
import app.player.model.Video2
import app.state.RelatedVideoViewModel
import app.textmenu2.Utils
import app.trace.PlayerController
import app.transition.HashUtils
import com.priraro.lamarr.R
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class VideoCarouselAdapter(
    val viewModel: VerticalVideoViewModel
) : RecyclerView.Adapter<VideoViewHolder>() {

    /**
     * Items must be submitted through this differ, since getItemCount and onBindViewHolder both
     * read its currentList.
     */
    val asyncDiffer = AsyncListDiffer(this, VideoDiffCallback(0))

    override fun getItemCount(): Int {
        return asyncDiffer.currentList.size
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Zero means no pending page, so page 0 is never deferred this way.
     */
    var pendingPageIndex = 0
    /**
     * Holds the page currently playing, or NO_POSITION when there is none, and selectPage compares
     * against it to ignore repeat selections.
     */
    var selectedPage = RecyclerView.NO_POSITION
    val pageChangeListener = PageChangeDispatcher(this, 0)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val videoHolder = holder
        val videoItem = asyncDiffer.currentList[position] as Video2

        val items = itemCount
        videoHolder.view.selectedIndex = position
        videoHolder.view.videoData = videoItem
        videoHolder.view.onPageDescriptionChanged(videoItem.description)

        val itemViewHolder = videoHolder.view
        val container = itemViewHolder.binding.root as FrameLayout
        val context = itemViewHolder.context
        val currentIndex = position + 1
        // The position is passed 1-based along with the total, so the first of five items gets 1
        // and 5.
        container.contentDescription = context.getString(R.string.video_carousel_item_content_description, currentIndex, items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val context = parent.context
        val itemView = VerticalVideoPlayerView(viewModel, context)
        itemView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        return VideoViewHolder(itemView)
    }

    override fun onViewAttachedToWindow(holder: VideoViewHolder) {
        val videoHolder = holder
        SubscriberRegistry.logger.info(Utils.concatWithInt(videoHolder.view.rendererId, "onPageAttached: "))
        val pm = viewModel.videoPlayerFactory
        SubscriberRegistry.logger.info(Utils.concatWithInt(videoHolder.view.rendererId, "onPageAttached: "))

        // reservePlayer can return null when every player is in use, and the page then stays
        // without a player until selectPage tries again.
        val videoPlayer = pm.reservePlayer(videoHolder.view)

        if (videoPlayer != null) {
            val itemProgress = videoPlayer.renderer?.videoData
            val isMismatch = itemProgress != videoHolder.view.videoData
            // The media is re-prepared only when the player's renderer has video data and the
            // player is either stopped or holds data that differs from this holder's.
            if (itemProgress != null && (videoPlayer.playbackState is StoppedState || isMismatch)) {
                pm.prepareMediaSource(videoPlayer, itemProgress)
            }
            SubscriberRegistry.logger.info("Player setup done. [$isMismatch, $itemProgress]")
        } else {
            SubscriberRegistry.logger.info("Player setup skipped due to there is no free player instance available")
        }

        SubscriberRegistry.logger.info(
            HashUtils.formatPendingLog(pendingPageIndex, "pendingNotifyViewPagerInitPage: ", " - ", videoHolder.bindingAdapterPosition)
        )

        if (pendingPageIndex != 0) {
            val pendingPage = pendingPageIndex
            // The deferred selection fires once, for the holder whose adapter position matches,
            // and it is cleared first so a second attach does not repeat it.
            if (videoHolder.bindingAdapterPosition == pendingPage) {
                pendingPageIndex = 0
                selectPage(pendingPage, videoHolder.view)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: VideoViewHolder) {
        val videoHolder = holder
        SubscriberRegistry.logger.info(Utils.concatWithInt(videoHolder.view.rendererId, "onPageDetached: "))
        // The player found by this page's renderer id is released, and if none is found nothing
        // happens.
        viewModel.videoPlayerFactory.findByRendererId(videoHolder.view.rendererId)?.release()
    }

    fun getRendererAt(position: Int): VerticalVideoPlayerView? {
        try {
            val rv = recyclerView ?: return null
            // NO_POSITION returns null, and an IndexOutOfBoundsException from the lookup is logged
            // and also turns into null.
            val itemPosition = if (position != RecyclerView.NO_POSITION) position else null
            val holder = rv.findViewHolderForAdapterPosition(itemPosition ?: return null)
            val vh = holder as? VideoViewHolder
            return vh?.itemView as? VerticalVideoPlayerView
        } catch (ie: IndexOutOfBoundsException) {
            SubscriberRegistry.logger.error("Failed to get item: $ie")
            return null
        }
    }

    fun selectPage(pageSettings: Int, cardView: VerticalVideoPlayerView) {
        if (selectedPage == pageSettings) return
        SubscriberRegistry.logger.info(Utils.concatWithInt(cardView.rendererId, "onPageSelected: "))

        // The local copy keeps the old page after the field is reset below.
        val selectedPage = selectedPage
        if (selectedPage != RecyclerView.NO_POSITION) {
            val oldSelectedView = getRendererAt(selectedPage)
            if (oldSelectedView != null) {
                // The old page is paused and its analytics detached before the new page takes the
                // player slot in the view model.
                val videoPlayer = viewModel.videoPlayerFactory.findByRendererId(oldSelectedView.rendererId)
                if (videoPlayer != null) {
                    videoPlayer.videoPlayer.pause()
                    viewModel.playerAnalyticsManager.detachPlayer(videoPlayer)
                }

                viewModel.dispatch(VideoPlayerStateHandler(viewModel, 4))

                SubscriberRegistry.logger.info(Utils.concatWithInt(oldSelectedView.selectedIndex, "onPageUnselected "))
                oldSelectedView.onSelectedIndexChanged(null)
            }
            this.selectedPage = RecyclerView.NO_POSITION
        }

        this.selectedPage = pageSettings

        val pm = viewModel.videoPlayerFactory
        // A player already bound to this renderer is reused, and a new one is reserved only
        // otherwise.
        var videoPlayer = pm.findByRendererId(cardView.rendererId)

        if (videoPlayer == null) {
            videoPlayer = pm.reservePlayer(cardView)
        }

        SubscriberRegistry.logger.info("onPageSelected: [${cardView.rendererId}] - $videoPlayer")

        // The previous page's playback job is cancelled before the new one is launched at the end,
        // so only one runs.
        viewModel.playbackJob?.cancel(null)
        viewModel.videoPlayerManager = videoPlayer?.videoPlayer
        viewModel.pendingVideoIndex = pageSettings
        viewModel.isWarmup = false
        viewModel.postEvent(RelatedVideoViewModel(pageSettings, 4))

        if (videoPlayer == null) {
            // Without a player the ticker is cleared and the rest of the setup is skipped, but the
            // accessibility event is still sent.
            viewModel.videoProgressTicker.update(null)
        } else {
            viewModel.activePlayer = videoPlayer

            val localPlayer = videoPlayer.videoPlayer
            val playerViewContainer = videoPlayer.renderer as VerticalVideoPlayerView?

            if (playerViewContainer != null) {
                val exoCastView = playerViewContainer.findViewById<PlayerView>(R.id.playerView)
                if (exoCastView != null) {
                    exoCastView.setPlayer(localPlayer)
                }
            }

            SubscriberRegistry.logger.info(Utils.concatLongStrings(videoPlayer.id, "Attach renderer <> player [", "]"))
            videoPlayer.attachPlayer(localPlayer as ExoPlayer)
            if (videoPlayer.exoPlayer != null) {
                // After attaching, the renderer is brought in line with the player's current
                // playback state.
                videoPlayer.onPlaybackStateChanged((videoPlayer.exoPlayer as PlayerController).playbackState())
            }

            val presenter = viewModel.playerAnalyticsManager
            val tag = videoPlayer.hashCode()
            SubscriberRegistry.logger.info(Utils.concatWithInt(tag, "attaching player service "))

            // Observers are keyed by player, so each player gets at most one PlayerStateReporter,
            // launched on the io dispatcher.
            if (presenter.observers.get(videoPlayer) == null) {
                val controller = PlayerStateReporter(presenter, videoPlayer)
                presenter.observers.put(videoPlayer, controller)
                controller.active = true
                controller.job?.cancel(null)
                controller.job = presenter.scope.launch(
                    presenter.ioDispatcher,
                    block = TaskCoroutine(controller, null, 3)
                )
            }

            val currentVideo = cardView.videoData
            if (currentVideo != null) {
                // Setting isActive is what lets PlaybackReporter send "video_play" rather than
                // "video_resume" for this video.
                viewModel.isActive = true
                viewModel.currentVideo = currentVideo
            }

            val state = videoPlayer.playbackState
            // A stopped or failed player reloads its renderer's video and plays once ready, while
            // a player in any other state is set to position 0 and started again.
            if (state is StoppedState || state is ErrorState) {
                val renderer = videoPlayer.renderer
                if (renderer != null) {
                    val renderVideo = renderer.videoData
                    if (renderVideo != null) {
                        viewModel.videoPlayerFactory.prepareMediaSource(videoPlayer, renderVideo)
                        videoPlayer.videoPlayer.setPlayWhenReady(true)
                    }
                }
            } else {
                videoPlayer.videoPlayer.setStateAndPosition(5, 0L)
                videoPlayer.videoPlayer.startPlayer()
            }

            viewModel.videoProgressTicker.update(viewModel.videoPlayerManager)
            // Volume follows the last mute choice: 0 when wasMuted is set, else full volume 1.
            viewModel.videoPlayerManager?.setVolume(if (viewModel.wasMuted) 0.0f else 1.0f)

            viewModel.scope.launch(
                block = VideoSuspendLambda(viewModel, pageSettings, null, 0)
            )

            viewModel.updateControls()

            // The job is stored so the next selectPage can cancel it.
            viewModel.playbackJob = viewModel.scope.launch(
                block = CoroutineDispatchLambda(1, viewModel, videoPlayer, null)
            )
        }

        cardView.sendAccessibilityEvent(8)
    }
}
