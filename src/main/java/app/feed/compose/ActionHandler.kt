/*
 * Turns feed and player events into calls on an AudioPlayerViewModel, with the kind fixed at
 * construction choosing one branch of invoke for every call. Kinds 0 to 4 start playback from a
 * feed action, through addSelectedContent or playTrackFromCollection. Kinds 5 to 7 push a state
 * update or launch work on the view model's scope, and kinds 8 and 10 react to a PlayerState. Kind
 * 9 and any unlisted kind return StateMapper's mapping of the state, while every other kind
 * returns Unit.
 */
package app.feed.compose

import app.continuelistening.PlayAllEpisodes
import app.continuelistening.PlayContinueListening
import app.continuelistening.PlayContinuePlayingVideo
import app.continuelistening.PlayEpisode
import app.continuelistening.PromotePlayerToPrimary
import app.player.ui.MultiStateContinuation
import app.player.ui2.AudioPlayerViewModel
import app.player.ui2.IdStateUpdate
import app.player.ui.PlayerUiState as PlayerState
import app.player.ui2.PlayerStateUpdate
import app.player.ui2.StateMapper
import app.player.ui2.ToggleStateUpdate
import app.player.video.VideoPlaybackController
import app.system.PipModeMonitor
import kotlinx.coroutines.launch

/**
 * Dispatches feed and player events to [viewModel]; [kind] selects the handler.
 */
class ActionHandler(
    val viewModel: AudioPlayerViewModel,
    val kind: Int,
) : Function1<Any, Any> {
    /**
     * Each branch casts value to the type it expects, so passing the wrong type for this kind
     * throws ClassCastException.
     */
    override fun invoke(value: Any): Any = when (kind) {
        0 -> {
            // PlayEpisode
            val action = value as PlayEpisode
            // The collection, the chosen episode and the action's own playlist type are passed,
            // with "teaser" and null filling the next two arguments.
            AudioPlayerViewModel.addSelectedContent(
                viewModel,
                action.collection,
                action.podcastEpisode,
                action.playlistType,
                "teaser",
                null,
                action.collectionPosition,
                80,
            )
            Unit
        }

        1 -> {
            // PlayAllEpisodes
            val action = value as PlayAllEpisodes
            // Unlike kind 0, the playlist type is the fixed string "podcast_feed_featured_series"
            // rather than one taken from the action.
            AudioPlayerViewModel.addSelectedContent(
                viewModel,
                action.collection,
                action.podcastEpisode,
                "podcast_feed_featured_series",
                "teaser",
                null,
                action.collectionPosition,
                16,
            )
            Unit
        }

        2 -> {
            // PlayContinueListening
            val action = value as PlayContinueListening
            // This branch plays audioContentToPlay instead of a podcastEpisode, but otherwise uses
            // the same arguments as kind 0.
            AudioPlayerViewModel.addSelectedContent(
                viewModel,
                action.collection,
                action.audioContentToPlay,
                action.playlistType,
                "teaser",
                null,
                action.collectionPosition,
                80,
            )
            Unit
        }

        3 -> {
            // PlayContinuePlayingVideo
            val action = value as PlayContinuePlayingVideo
            // The collection is a one-element list holding just the video, so the position is 0,
            // and an empty string takes the place of the null that the other branches pass.
            AudioPlayerViewModel.addSelectedContent(
                viewModel,
                listOf(action.video),
                action.video,
                "continue_play_podcast_video",
                "teaser",
                "",
                0,
                96,
            )
            Unit
        }

        4 -> {
            // PromotePlayerToPrimary
            val action = value as PromotePlayerToPrimary
            // This branch uses playTrackFromCollection rather than addSelectedContent, keeping the
            // player id and toc carried by the action.
            viewModel.playTrackFromCollection(
                action.track,
                action.playerId,
                action.toc,
                2,
                "podcast_feed_carousel",
                "teaser",
                "fixed",
                -1,
            )
            Unit
        }

        5 -> {
            // Here value must be a Boolean, which is wrapped together with the view model in a
            // ToggleStateUpdate.
            viewModel.setState(ToggleStateUpdate(viewModel, value as Boolean, 1))
            Unit
        }

        6 -> {
            val trackId = value as String
            // launch returns at once and the continuation runs later on viewModel.scope, so this
            // branch does not wait for it to finish.
            viewModel.scope.launch(block = MultiStateContinuation(viewModel, trackId, null, 27))
            Unit
        }

        7 -> {
            viewModel.setState(IdStateUpdate(viewModel, value as String, 0))
            Unit
        }

        8 -> {
            val state = value as PlayerState
            // An update is pushed only when pendingEvent is non-zero; a state with pendingEvent 0
            // leaves the view model untouched.
            if (state.pendingEvent != 0) {
                viewModel.setState(PlayerStateUpdate(13))
            }
            Unit
        }

        // This is the only numbered branch that returns a value other than Unit.
        9 -> StateMapper.map(value as PlayerState)

        10 -> {
            // Hands the player to the video controller unless the app is already in picture-in-picture mode
            val state = value as PlayerState
            // A null current or a null item counts as not video, because of the == true
            // comparison.
            val isVideo = state.current?.item?.isVideo == true
            // Short-circuiting means canAttachPlayer is called only after the playing, video and
            // visible checks have all passed.
            if (state.isPlaying && isVideo && state.isVisible && viewModel.canAttachPlayer()) {
                // The pip source must be a PipModeMonitor, or this cast throws.
                val isAppOnPipMode = (viewModel.environment.pip.source as PipModeMonitor).isAppOnPipMode
                if (!isAppOnPipMode.value) {
                    val controller = viewModel.videoController as VideoPlaybackController
                    val holder = viewModel.playerHolder
                    // When the controller is not enabled, nothing is attached, even if every
                    // earlier check passed.
                    if (controller.isEnabled()) {
                        controller.playerProvider.get().attach(holder)
                    }
                }
            }
            Unit
        }

        else -> StateMapper.map(value as PlayerState)
    }
}
