/*
 * Routes one callback per kind code to the shared PlayerViewModel. Kinds 0, 2 and 3 push reducers
 * through setState. Kind 1 passes a SuspendStepLambda built from the string argument, with the
 * view model's scope, to ki1.d0_2.C. Kinds 4 and 6 return whatever StateReducers.resetItems
 * returns, and kind 5 may attach the media queue state to a session. Kinds 7 to 10 forward feed
 * play events to trackPlaylistPlayback, and any other kind calls playTrack. The expected argument
 * type is fixed by kind, so a mismatched argument throws ClassCastException.
 */
package app.player.ui

import app.coroutines9.SuspendStepLambda
import app.device.AppStateMonitor
import app.home.tasks.FeatureGatedPlayerController
import app.podcasts.feed.PlayAllEpisodes
import app.podcasts.feed.PlayContinueListening
import app.podcasts.feed.PlayContinuePlayingVideo
import app.podcasts.feed.PlayEpisode
import app.podcasts.feed.PromotePlayerToPrimary

class PlayerEventHandler(val viewModel: PlayerViewModel, val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    return when (kind) {
      0 -> {
        viewModel.setState(PlayerActionHandler(viewModel, p1 as Boolean, 0))
        Unit
      }
      1 -> {
        ki1.d0_2.C(
            viewModel.scope,
            null,
            null,
            SuspendStepLambda(13, viewModel, p1 as String, null),
            3)
        Unit
      }
      2 -> {
        viewModel.setState(ItemUpdateReducer(viewModel, p1 as String, 0))
        Unit
      }
      3 -> {
        // A controllerState of 0 leaves state untouched; any other value pushes
        // PlayerStateReducer(9).
        if ((p1 as PlayerState).controllerState != 0) {
          viewModel.setState(PlayerStateReducer(9))
        }
        Unit
      }
      4 -> {
        StateReducers.resetItems(p1 as PlayerState)
      }
      5 -> {
        val playerState = p1 as PlayerState
        // Stays false when there is no track state or queue item, which fails the gate below.
        var isVideoContent = false
        val playerTrackQueueItem = playerState.playerTrackState?.playerTrackQueueItem
        if (playerTrackQueueItem != null) {
          isVideoContent = playerTrackQueueItem.isVideoContent
        }
        if (playerState.isUnifiedPlayerEnabled &&
            isVideoContent &&
            playerState.isVideoEnabled &&
            viewModel.isGlobalLaunchEnabled()) {
          // The attach happens only while the monitor's restrictedFlow value is false, after the
          // four earlier checks pass.
          val isAppOnPipMode = (viewModel.appServices.appStateHolder.monitor as AppStateMonitor).restrictedFlow
          if (!(isAppOnPipMode.value as Boolean)) {
            val controller = viewModel.playerController as FeatureGatedPlayerController
            // The controller's own feature check is the last gate; when it fails, the session
            // provider is never asked for a session.
            if (controller.isFeatureEnabled()) {
              controller.sessionProvider.get().attachHolder(viewModel.mediaQueueState)
            }
          }
        }
        Unit
      }
      6 -> {
        StateReducers.resetItems(p1 as PlayerState)
      }
      7 -> {
        val event = p1 as PlayEpisode
        PlayerViewModel.trackPlaylistPlayback(
            viewModel,
            event.collection,
            event.podcastEpisode,
            event.playlistType,
            "teaser",
            null,
            event.collectionPosition,
            80)
        Unit
      }
      8 -> {
        val event = p1 as PlayAllEpisodes
        // Same call shape as kind 7, but the playlist type is the fixed string
        // "podcast_feed_featured_series" instead of the event's own.
        PlayerViewModel.trackPlaylistPlayback(
            viewModel,
            event.collection,
            event.podcastEpisode,
            "podcast_feed_featured_series",
            "teaser",
            null,
            event.collectionPosition,
            16)
        Unit
      }
      9 -> {
        val event = p1 as PlayContinueListening
        PlayerViewModel.trackPlaylistPlayback(
            viewModel,
            event.collection,
            event.audioContentToPlay,
            event.playlistType,
            "teaser",
            null,
            event.collectionPosition,
            80)
        Unit
      }
      10 -> {
        val event = p1 as PlayContinuePlayingVideo
        // The single video becomes a one-element collection, with position 0 and an empty string
        // where the other kinds pass null.
        PlayerViewModel.trackPlaylistPlayback(
            viewModel,
            listOf(event.video),
            event.video,
            "continue_play_podcast_video",
            "teaser",
            "",
            0,
            96)
        Unit
      }
      else -> {
        // Reached for every kind outside 0 to 10, including negative kinds.
        val event = p1 as PromotePlayerToPrimary
        viewModel.playTrack(event.track, event.playerId, event.itemUpdate, 2, "podcast_feed_carousel", "teaser", "fixed", -1)
        Unit
      }
    }
  }
}
