package ai.summary

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextAttribute
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart
import feedback.FeedbackData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.idleMain
import testsupport.resumeComposeFrames
import testsupport.windowSemanticsNodes

/**
 * The article page's AI summary (AiSummaryModal, as the article item page shows it on a wide
 * window: the dialog): nothing until the page opens it; then the summary's bullet points (other
 * parts are not the summary's), a thumb that reaches the page's feedback callback, and a close
 * button that hands the dismissal back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class AiSummaryModalTest {

    private fun text(words: String) = TextBodyPart("paragraph", false, listOf(TextPart("text", words, TextAttribute(), emptyList())), 2)

    @Test
    fun theSummaryShowsItsPointsWhenOpenedAndHandsFeedbackAndCloseToThePage() {
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val open = mutableStateOf(false)
        val feedback = mutableListOf<FeedbackData>()
        val parts = listOf(
            BulletListBodyPart("bullet_list", listOf(text("Rates rise."), text("Markets fall.")), 4),
            text("Not a point."),
        )
        activity.setContent {
            LiskovTheme {
                AiSummaryModal(
                    onDismissRequest = { open.value = false },
                    onLinkClicked = {},
                    aiSummaryParts = parts,
                    onFeedbackClicked = { feedback += it },
                    onHowWeUseAiClicked = {},
                    windowWidthSizeClass = WindowWidthSizeClass.Expanded,
                    showAsSheet = open.value,
                )
            }
        }
        idleMain()
        assertFalse(texts().toString(), "AI summary" in texts())

        open.value = true
        idleMain()
        val shown = texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("AI summary", "Rates rise.", "Markets fall.", "How we use AI")))
        assertFalse(shown.toString(), "Not a point." in shown)

        click { it.config.getOrNull(SemanticsProperties.TestTag) == "thumb-up" }
        idleMain()
        assertEquals(listOf<FeedbackData>(FeedbackData.ThumbUp), feedback)

        val close = activity.getString(R.string.icon_close_rounded)
        click { close in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        idleMain()
        assertFalse(open.value)
        assertFalse(texts().toString(), "AI summary" in texts())
    }

    private fun texts(): List<String> = windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Clicks the first clickable node that is, or holds, a node that [matches]. */
    private fun click(matches: (SemanticsNode) -> Boolean) {
        fun holds(node: SemanticsNode): Boolean = matches(node) || node.children.any(::holds)
        val node = windowSemanticsNodes().last { it.config.getOrNull(SemanticsActions.OnClick) != null && holds(it) }
        assertTrue(node.config[SemanticsActions.OnClick].action!!.invoke())
    }
}
