package com.priraro.liskov.feature.player.unified

import org.junit.Rule
import testsupport.PlayerSessionServiceRule
import app.player.routing.MediaSessionManager
import app.background3.PlayerSessionCallbacks
import app.di2.ViewModelGraph
import app.player.state.PauseCommand
import app.player.state.PlayCommand
import app.player.state.PlayerActionCommand
import app.player.state.PlayerActionSeekTo
import app.player.state.PlayerActionShowControls
import app.player.ui2.PlayerController
import history.PuwiloHistoryParams
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playerusecase.GetAudioBrirarixHistoryUseCase
import playerusecase.QueueStore
import testsupport.idleMain
import testsupport.resumeComposeFrames
import tracks.Track

/**
 * The player keeps its listening history in the app database: where an episode was paused is
 * saved, and the episode starts from there when it is played again; played to its end, it counts
 * as finished and starts from the beginning.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerListeningHistoryTest {

    /** The player's session service, which the player's controller binds. */
    @get:Rule
    val playerService = PlayerSessionServiceRule()
    private val graph get() = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!

    /** Plays the queued episode, seeks to [positionMs] and pauses; then stops the player and plays the episode again. */
    private fun playPauseAndPlayAgain(positionMs: Long) {
        graph.get<QueueStore>().set(listOf(Track("e1", "e1", "https://media.test/e1.mp3", "episode", title = "The week ahead", durationMs = 600_000L)), "fixed", "e1")
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()
        idleMain()
        val viewModel = activity.playerViewModel
        viewModel.handleAction(PlayerActionCommand(PlayCommand))
        idleMain()
        viewModel.handleAction(PlayerActionShowControls)
        idleMain()
        viewModel.handleAction(PlayerActionSeekTo(positionMs))
        idleMain()
        viewModel.handleAction(PlayerActionCommand(PauseCommand))
        idleMain()
        graph.get<PlayerSessionCallbacks>().stop()
        viewModel.handleAction(PlayerActionCommand(PlayCommand))
        idleMain()
    }

    /** Where the session service's player is. */
    private fun playerPosition(): Long = graph.get<MediaSessionManager>().session!!.player.currentPosition

    private fun history() = runBlocking { graph.get<GetAudioBrirarixHistoryUseCase>()(PuwiloHistoryParams("e1", "episode")) }

    @Test
    fun aPausedEpisodeIsSavedAndPlaysAgainFromThere() {
        playPauseAndPlayAgain(90_000L)
        assertEquals(90_000L, history()?.listenProgressMs)
        assertEquals(600_000L, history()?.totalDurationMs)
        assertEquals(90_000L, playerPosition())
    }

    /** Played again while it is loaded, the episode goes on from where it is: the start reads the history after the save that it makes first. */
    @Test
    fun anEpisodePlayedAgainWhileLoadedGoesOnFromWhereItWas() {
        graph.get<QueueStore>().set(listOf(Track("e2", "e2", "https://media.test/e2.mp3", "episode", title = "The week behind", durationMs = 600_000L)), "fixed", "e2")
        val session = graph.get<PlayerSessionCallbacks>()
        session.play("e2", "full")
        idleMain()
        session.seekTo(120_000L)
        idleMain()
        session.play("e2", "full")
        idleMain()
        assertEquals(120_000L, playerPosition())
    }

    @Test
    fun anEpisodePlayedToItsEndCountsAsFinishedAndStartsAgainFromTheBeginning() {
        playPauseAndPlayAgain(580_000L)
        assertEquals(580_000L, history()?.listenProgressMs)
        assertEquals(0L, playerPosition())
    }
}
