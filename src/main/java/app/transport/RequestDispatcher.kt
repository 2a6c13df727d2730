package app.transport

import app.media.tracking.MediaImpressionTracker
import app.playback2.InlineTrackPlaylist
import app.player.ui2.PlayerController
import app.player2.PlayerPool
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What app.autoplay.AutoplayPlayerPool hands each inline video slot's controller
 * (app.teaser.state.AutoplayController) it makes: the pooled players, the main dispatcher, a new
 * one-track playlist per slot, the autoplay eligibility check, the app's primary player and the
 * media impression tracker. Written from that caller; the home's view model takes one.
 */
class RequestDispatcher(
    val playerProvider: PlayerPool,
    val mainDispatcher: CoroutineDispatcher,
    val inlineTrackPlaylistDataSource: Provider<InlineTrackPlaylist>,
    val checkIsEligibleForVideoAutoPlayUseCase: suspend () -> Boolean,
    val primaryPlaybackStateNotifier: PlayerController,
    val mediaImpressionTracker: Provider<MediaImpressionTracker>,
)
