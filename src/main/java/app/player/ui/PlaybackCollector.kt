/*
 * Routes flow values into player view-model state, picking the handler by `kind`: 0 stores a
 * Boolean through EnvironmentStateReducer case 24, 1 restyles captions, 2 maps player events to
 * state updates, and any other kind treats the value as a volume number. The handlers that need
 * the current state fetch it with awaitState and then write through setState, so reading and
 * writing are separate suspending steps. Every path that touches the player casts playerController
 * to DefaultPlayerController, so the controller must be that type or a ClassCastException is
 * thrown.
 */
package app.player.ui

import android.media.AudioManager
import android.text.Layout
import androidx.media3.common.text.Cue
import app.environment.EnvironmentStateReducer
import app.logging.Logger
import app.player.ui.PlayerStateAction
import app.player.error.DisplayablePlaybackError
import app.player.event.CompletedEvent
import app.player.event.IdleEvent
import app.player.event.LoadingEvent
import app.player.event.PlaybackErrorEvent
import app.playback4.PlayerTimeEvent
import app.player.event.ProgressEvent
import app.player.event.ReadyEvent
import app.player2.VideoPlaybackCaption
import app.player.reducer.PlayerStateReducer
import app.player2.DefaultPlayerController
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PlaybackCollector(
    val viewModel: PlayerViewModel,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                viewModel.setState(
                    EnvironmentStateReducer(
                        caseId = 24,
                        value = value as Boolean
                    )
                )
            }
            1 -> applyChapterStyle(value as VideoPlaybackCaption)
            2 -> observePlaybackStates(value as PlayerTimeEvent)
            else -> syncCompactMode((value as Number).toInt())
        }
    }

    /**
     * The flag is true only when the stream volume is 0 and either `volume` is 0 or the player is
     * muted; for example, a stream volume of 0 with volume 3 on an unmuted player gives false.
     */
    private suspend fun syncCompactMode(volume: Int) {
        val maxVolume =
            (viewModel.playerController as DefaultPlayerController).player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val state = viewModel.awaitState()
        val wasMuted = state.isMuted
        val shouldCompact =
            !(maxVolume != 0 || volume != 0 && !(viewModel.playerController as DefaultPlayerController).player.isMuted())
        viewModel.setState(
            EnvironmentStateReducer(
                caseId = 25,
                value = shouldCompact
            )
        )
        // setCompactMode runs only when the new flag differs from the isMuted value read before
        // the update, so repeated equal volumes do not call the player again.
        if (wasMuted != shouldCompact) {
            (viewModel.playerController as DefaultPlayerController).player.setCompactMode("compact", shouldCompact)
        }
    }

    private suspend fun applyChapterStyle(
        caption: VideoPlaybackCaption,
    ) {
        // Each cue is centred horizontally, with its bottom edge at 90% of the view height and a
        // width of 80%.
        val captions = caption.captions.map { input ->
            input.buildUpon()
                .setPosition(0.5f)
                .setPositionAnchor(Cue.ANCHOR_TYPE_MIDDLE)
                .setLine(0.9f, Cue.LINE_TYPE_FRACTION)
                .setLineAnchor(Cue.ANCHOR_TYPE_END)
                .setTextAlignment(Layout.Alignment.ALIGN_CENTER)
                .setSize(0.8f)
                .build()
        }
        val state = viewModel.awaitState()
        // Everything else in playbackCaption is carried over from the current state; only
        // hasCaption and the restyled cues are replaced.
        viewModel.setState(
            ChapterStyleReducer(
                state.playbackCaption.copy(
                    hasCaption = caption.hasCaption,
                    captions = captions,
                ),
                1,
            )
        )
    }

    private suspend fun observePlaybackStates(event: PlayerTimeEvent) {
        Logger.log("observePlaybackStates: $event")
        when (event) {
            is PlaybackErrorEvent -> {
                // An error that is not a DisplayablePlaybackError becomes null before it reaches
                // reducer case 22.
                val error = event.error as? DisplayablePlaybackError
                viewModel.setState(PlayerStateReducer(error, 22))
            }
            is LoadingEvent -> viewModel.setState(PlayerStateAction(27))
            is ReadyEvent -> {
                viewModel.setState(PlayerStateAction(28))
                // Effect 7 is sent only when prepare() returns true, but the job below is launched
                // either way.
                if ((viewModel.playerController as DefaultPlayerController).prepare()) {
                    viewModel.sendEffect(PlayerEffect(viewModel, 7))
                }
                viewModel.scope.launch(block = PlayerJob(viewModel, null, 2))
            }
            is IdleEvent -> {
                val state = viewModel.awaitState()
                // The status is read before the idle update is applied. The finish handler
                // therefore runs only if the status was already EpisodeTeaserRubricData, the
                // status that CompletedEvent sets.
                val wasFinished = state.playerStatus is EpisodeTeaserRubricData
                viewModel.setState(PlayerStateAction(29))
                if (wasFinished) {
                    viewModel.onPlaybackFinished()
                }
            }
            is CompletedEvent -> {
                // StateUpdateAction(0) sets playerStatus to EpisodeTeaserRubricData before the
                // finish handler runs.
                viewModel.setState(StateUpdateAction(0))
                viewModel.onPlaybackFinished()
            }
            is ProgressEvent -> viewModel.setState(PlayerStateReducer(event, 23))
        }
    }
}
