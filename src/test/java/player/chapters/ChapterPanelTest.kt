package player.chapters

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import app.event.Chapter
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

/** The large player's chapter panel: its rows, a tap on a chapter and on close. */
@RunWith(RobolectricTestRunner::class)
class ChapterPanelTest {
    @Test
    fun thePanelListsTheChaptersAndReportsTheTappedChapterAndTheClose() {
        val chapters = persistentListOf(
            Chapter(startSeconds = 0, title = "Opening"),
            Chapter(startSeconds = 125, title = "The <b>interview</b>", isCurrentChapterSelected = true),
            Chapter(startSeconds = 3725, title = "Closing"),
        )
        val tapped = mutableListOf<Chapter>()
        var closed = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            LiskovTheme { ChapterPanel(chapters, { tapped += it }, { closed++ }) }
        }
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            nodes += node
            node.children.forEach(::walk)
        }
        walk(root(activity.window.decorView).semanticsOwner.unmergedRootSemanticsNode)
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue("texts on screen: $texts", "Chapters" in texts)
        // The start times as mm:ss clocks (minutes not capped).
        assertTrue("texts on screen: $texts", listOf("00:00", "02:05", "62:05").all { it in texts })
        // Each row speaks its position, title and spoken start (its visible title is hidden from
        // accessibility); the playing one says so.
        val descriptions = nodes.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue("descriptions: $descriptions", "Chapter 1 of 3, Opening, 0 seconds" in descriptions)
        assertTrue("descriptions: $descriptions", "Playing, chapter 2 of 3, The <b>interview</b>, 2 minutes and 5 seconds" in descriptions)
        assertTrue("descriptions: $descriptions", "Chapter 3 of 3, Closing, 1 hour, 2 minutes and 5 seconds" in descriptions)

        val row = nodes.first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.startsWith("Chapter 3 of 3") }
        }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        val close = nodes.first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + descriptionsUnder(node)).contains("Close chapters")
        }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(chapters[2]), tapped)
        assertEquals(1, closed)
    }

    private fun descriptionsUnder(node: SemanticsNode): List<String> =
        node.children.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + descriptionsUnder(it) }

    private fun root(view: View): ViewRootForTest {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) runCatching { return root(view.getChildAt(i)) }
        error("no Compose root under $view")
    }
}
