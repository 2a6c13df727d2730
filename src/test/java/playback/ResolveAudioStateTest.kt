package playback

import app.player.ui.InactiveState
import app.player.ui.PausedState
import app.player.ui.PlayingState
import app.player.ui.StoppedState
import org.junit.Assert.assertEquals
import org.junit.Test

/** The article route's audio state for the player's track: 1 playing, 2 paused, 0 none. */
class ResolveAudioStateTest {

    @Test
    fun aTrackPlaysOrPausesAsThePlayerSays() {
        assertEquals(1, resolveAudioState(PlayingState, "a1", true))
        assertEquals(2, resolveAudioState(PausedState, "a1", false))
    }

    @Test
    fun noTrackOrAnInactiveOrStoppedPlayerShowsNone() {
        assertEquals(0, resolveAudioState(PlayingState, "", true))
        assertEquals(0, resolveAudioState(InactiveState, "a1", false))
        assertEquals(0, resolveAudioState(StoppedState(null), "a1", false))
    }
}
