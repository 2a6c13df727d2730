package app.article.header

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.FontWeight
import app.articleheader.HeaderData
import app.content.article.ArticleType
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeadline
import app.renderable.RenderableArticleHeaderMetaData
import app.renderable.RenderableArticleLeadImage
import app.renderable.RenderableArticleMetadata
import app.renderable.RenderableAudioMetadata
import app.renrobex.TwibRenderType
import app.textscale.TextScale
import app.ui.theme.LiskovTheme
import article.ContentIdentityArticleType
import com.priraro.liskov.core.model.ContentIdentity
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import publication.PublicationPeriod
import testsupport.idleMain
import testsupport.resumeComposeFrames
import testsupport.windowSemanticsNodes

/**
 * The article page's header chooser: a weekly-in-brief article gets the espresso header, a podcast
 * episode the podcast header (the insider one in the insider theme), any other article the default
 * header, which picks by article type and then by the content identity's kind.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailHeaderItemTest {

    private fun article(
        type: ArticleType = ArticleType.STANDARD,
        identity: ContentIdentityArticleType? = null,
        podcast: Boolean = false,
        insider: Boolean = false,
        featured: Boolean = false,
    ) = RenderableArticle(
        id = "a1",
        articleType = type,
        isFeaturedArticle = featured,
        headline = RenderableArticleHeadline("Ports reopen", "Trade resumes", "Finance", "Shipping", "Jane Roe", "LONDON"),
        printHeadline = null,
        leadImage = null,
        audioMetadata = RenderableAudioMetadata("au1", 90_000L, "1:30", "https://audio.example/a1.mp3", null),
        metadata = RenderableArticleMetadata("", PublicationPeriod("May 1st 2026"), "", PublicationPeriod(""), null, 4),
        bodyParts = emptyList(),
        contentIdentity = identity?.let { ContentIdentity(it, null, false, null, null) },
        isPodcastEpisode = podcast,
        isInsiderThemeEnabled = insider,
        showName = if (podcast) "The Weekly Show" else null,
    )

    /** Shows the chooser's header for [article] and gives the texts it added to the screen. */
    private fun render(article: RenderableArticle, twib: TwibRenderType = TwibRenderType.TWIB): List<String> {
        val before = texts().size
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val data = HeaderData(
            article = article,
            articleMetadataState = MutableStateFlow(RenderableArticleHeaderMetaData(article.metadata.datePublishedFormatted, 4, "LONDON")),
            textScale = TextScale.Default,
            onAudioClick = {},
            learnMoreClick = {},
        )
        activity.setContent { LiskovTheme { ArticleDetailHeaderItem(article, {}, data, twib) } }
        idleMain()
        return texts().drop(before)
    }

    private fun texts(): List<String> =
        windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    @Test
    fun anArticleGetsTheDefaultHeaderByItsTypeThenByItsContentIdentity() {
        assertEquals(
            listOf("Finance | Shipping", "Ports reopen", "Trade resumes", "By Jane Roe", "May 1st 2026 • 4 min read • LONDON", "Listen 1:30"),
            render(article()),
        )
        // An in-brief piece shows its label in place of the section, featured or not.
        assertEquals("In brief | Shipping", render(article(identity = ContentIdentityArticleType.IN_BRIEF)).first())
        assertEquals("In brief | Shipping", render(article(identity = ContentIdentityArticleType.IN_BRIEF, featured = true)).first())
        // The article type is asked first: a World Ahead piece keeps its own label whatever its identity.
        assertEquals("The World Ahead | Shipping", render(article(type = ArticleType.THE_WORLD_AHEAD, identity = ContentIdentityArticleType.IN_BRIEF)).first())
        assertEquals("The World Ahead | Shipping", render(article(type = ArticleType.THE_WORLD_AHEAD, featured = true)).first())
    }

    @Test
    fun aWeeklyInBriefArticleGetsTheEspressoHeaderAndAPodcastEpisodeThePodcastHeader() {
        // A podcast episode shows its show's name, no byline, and a play button.
        assertEquals(
            listOf("The Weekly Show | Shipping", "Ports reopen", "Trade resumes", "May 1st 2026 • 4 min read • LONDON", "Play 1:30"),
            render(article(podcast = true)),
        )
        // In the insider theme the show's name stands alone and the date line is the date only.
        assertEquals(
            listOf("The Weekly Show", "Ports reopen", "Trade resumes", "May 1st 2026", "Play 1:30"),
            render(article(podcast = true, insider = true)),
        )
        // Weekly-in-brief comes before podcast; its audio bar shows only in the full TWIB 2.0 rendering.
        assertEquals(listOf("Finance | Shipping", "Ports reopen"), render(article(type = ArticleType.TWIB_GOBBET, podcast = true)))
        assertEquals(
            listOf("Finance | Shipping", "Ports reopen", "Listen 1:30"),
            render(article(type = ArticleType.TWIB_GOBBET), TwibRenderType.TWIB_20_FULL),
        )
    }

    @Test
    fun theInsiderPodcastHeaderCaptionsItsImageInTheExtraBoldSans() {
        val image = RenderableArticleLeadImage("", 1.5f, "", "The studio", ImageCreditType.PHOTOGRAPH)
        render(article(podcast = true, insider = true).copy(leadImage = image))
        val caption = windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.last { it.text.startsWith("The studio") }
        assertEquals(FontWeight.ExtraBold, caption.spanStyles.first().item.fontWeight)
    }
}
