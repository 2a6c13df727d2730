package app.player.composables

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.player.state.PlayerAction
import app.player.state.PlayerActionPlayMedia
import app.player.ui.PlayerTrackImage
import app.player.ui.PlayerTrackQueueItem
import app.ui.theme.LiskovTheme
import java.time.Duration
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.EditQueueState
import sh.calvin.reorderable.rememberReorderableLazyListState
import testsupport.textsUnder
import testsupport.windowSemanticsNodes

/** The large player's flat queue: its rows show the queue's tracks and a tap plays the track. */
@RunWith(RobolectricTestRunner::class)
class PlayerQueueItemsTest {
    private fun track(id: String, title: String) = PlayerTrackQueueItem(
        trackId = id,
        trackAudioId = null,
        trackSourceUrl = "",
        trackTitle = title,
        trackSectionTitle = "Europe",
        trackImage = PlayerTrackImage(null, false),
        trackDatePublished = "1 Aug 2026",
        trackDuration = 240_000L,
        trackPosition = 0,
        editionId = null,
    )

    @Test
    fun theFixedQueueShowsItsTracksAndATapOnOneAsksToPlayIt() {
        val actions = mutableListOf<PlayerAction>()
        val fixed = persistentListOf(track("a1", "The first story"), track("a2", "The second story"))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            LiskovTheme {
                val listState = rememberLazyListState()
                val reorderState = rememberReorderableLazyListState(listState) { _, _ -> }
                val reorderOccurred = remember { mutableStateOf(false) }
                LazyColumn(state = listState) {
                    playerQueueItems(
                        null, persistentListOf(), fixed, "weekly", { actions += it }, false, false,
                        EditQueueState(false, false), reorderState, {}, reorderOccurred, "Today", "Go to Today", true,
                    )
                }
            }
        }
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        val nodes = windowSemanticsNodes()
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue("texts on screen: $texts", "The first story" in texts && "The second story" in texts)

        val row = nodes.first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && "The second story" in textsUnder(node)
        }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        assertEquals(listOf<PlayerAction>(PlayerActionPlayMedia("a2")), actions)
    }
}
