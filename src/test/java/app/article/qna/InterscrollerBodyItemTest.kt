package app.article.qna

import ads2.NexdAdEmpty
import ads2.NexdAdReady
import ads2.NexdAdRequested
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ads.request.NexdAdRequest
import app.textscale.TextScale
import app.ui.theme.LiskovTheme
import app.video2.ComponentController
import app.video2.ComponentControllerProvider
import app.video2.InterscrollerComponent
import app.video2.InterscrollerController
import com.priraro.liskov.core.model.articlebody.part.NexdInterScrollerBodyPart
import components.ComponentType
import locals.LocalComponentIndex
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.idleMain
import testsupport.resumeComposeFrames
import testsupport.windowSemanticsNodes

/**
 * The article body's interscroller item: a part with an ad id shows its slot as the screen's
 * interscroller controller for that id has it (a placeholder while the ad is asked for or being
 * revealed, nothing when empty); a part without an ad id and without a slot draws nothing.
 */
@RunWith(RobolectricTestRunner::class)
class InterscrollerBodyItemTest {

    @Test
    fun aSlotShowsAPlaceholderWhileItsAdIsAskedForOrRevealedAndNothingWhenEmptyOrWithoutAnAd() {
        val controllers = mapOf(
            "requested" to InterscrollerController().apply { state.value = NexdAdRequested },
            "ready" to InterscrollerController().apply {
                state.value = NexdAdReady(NexdAdRequest("native", "slot-1", "au-1"))
            },
            "empty" to InterscrollerController().apply { state.value = NexdAdEmpty },
        )
        val provider = object : ComponentControllerProvider {
            override fun getAdController(type: ComponentType, id: String): ComponentController {
                assertEquals(InterscrollerComponent.instance, type)
                return controllers.getValue(id)
            }
        }
        show {
            CompositionLocalProvider(LocalComponentIndex provides provider) {
                Column {
                    for (id in listOf("requested", "ready", "empty")) {
                        InterscrollerBodyItem(NexdInterScrollerBodyPart("INTERSCROLLER_AD").apply { adId = id },
                            "article-7", TextScale.Default, false)
                    }
                    InterscrollerBodyItem(NexdInterScrollerBodyPart("INTERSCROLLER_AD"), "article-7", TextScale.Default, false)
                }
            }
        }
        assertEquals(listOf("nexd_interscroller_request_loading_requested", "nexd_interscroller_loading_article-7"), tags())
        assertEquals(listOf("Advertisement", "Advertisement"), texts())
    }

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) {
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LiskovTheme { content() } }
        idleMain()
    }

    private fun tags(): List<String> =
        windowSemanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }.filter { it.startsWith("nexd_") }

    private fun texts(): List<String> =
        windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
}
