package app.article.bodyitem

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import app.datetime.DateFormatter
import app.textscale.TextScale
import app.ui.theme.LiskovTheme
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart
import com.priraro.liskov.core.model.articlebody.part.ChapterBodyPart
import com.priraro.liskov.core.model.articlebody.part.ChapterItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.idleMain
import testsupport.resumeComposeFrames
import testsupport.windowSemanticsNodes

/**
 * The article body's image and chapter items: an image's caption line joins its caption and its
 * credit worded by the credit's kind, and is left out when it has neither; a chapter row is read
 * out as its title and duration, or its duration alone when the title is blank, and shows its start
 * as a clock; an ad banner that has no ad holds its reserved place with a placeholder, or nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleBodyItemsTest {

    @Test
    fun anImageShowsItsCaptionAndItsCreditByKindAndNoCaptionLineWithoutEither() {
        show {
            Column {
                ImageBodyItem(imageUrl = "https://img.example/port.jpg", ratio = 1.5f, width = Dp.Unspecified,
                    credit = "Reuters", creditType = ImageCreditType.PHOTOGRAPH, caption = AnnotatedString("Smoke over the port"),
                    textScale = TextScale.Default)
                ImageBodyItem(imageUrl = "https://img.example/cover.jpg", ratio = 0.75f, width = Dp.Unspecified,
                    credit = "J. Doe", creditType = ImageCreditType.SQUARE_COVER, textScale = TextScale.Default)
                ImageBodyItem(imageUrl = "https://img.example/bare.jpg", ratio = 0f, width = Dp.Unspecified,
                    textScale = TextScale.Default)
            }
        }
        assertEquals(listOf("Smoke over the port  Photograph: Reuters", "Cover: J. Doe"), texts())
    }

    @Test
    fun aChapterIsReadAsItsTitleAndDurationOrItsDurationAloneWhenUntitled() {
        show {
            Column {
                ChapterBodyItems(ChapterBodyPart("chapters", listOf(ChapterItem(95, "Introduction"), ChapterItem(3725, " "))),
                    TextScale.Default, Dp.Unspecified)
                ChapterBodyItems(ChapterBodyPart("chapters", emptyList()), TextScale.Default, Dp.Unspecified)
            }
        }
        val read = windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertEquals(listOf("Introduction, ${DateFormatter.formatDurationWords(95)}", DateFormatter.formatDurationWords(3725)), read)
        // Each row's badge shows its start as a clock.
        assertEquals(listOf("01:35", "62:05"), texts())
        // A part without chapters draws no section at all.
        assertEquals(1, windowSemanticsNodes().count { it.config.getOrNull(SemanticsProperties.TestTag) == "article-chapters-section" })
    }

    @Test
    fun anAdBannerWithoutAnAdHoldsItsReservedPlaceOrNothing() {
        show {
            Column {
                ArticleAdBodyItem(part = AdBannerBodyPart("ad_banner"), width = Dp.Unspecified, hidden = false, textScale = TextScale.Default)
                ArticleAdBodyItem(part = AdBannerBodyPart("ad_banner").apply { reservedHeight = 250 }, width = Dp.Unspecified,
                    hidden = false, textScale = TextScale.Default)
            }
        }
        // Only the banner with a reserved height shows the loading placeholder, under its label.
        assertEquals(listOf("Advertisement"), texts())
        assertEquals(1, windowSemanticsNodes().count { it.config.getOrNull(SemanticsProperties.TestTag) == "ad-loading" })
    }

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) {
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LiskovTheme { content() } }
        idleMain()
    }

    private fun texts(): List<String> =
        windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
}
