package com.priraro.liskov.feature.article_detail

import android.os.Bundle
import androidx.core.os.bundleOf
import app.article2.ArticleCoreData
import app.article2.ArticleDetail
import app.article2.ArticleDetailData
import app.content.article.ArticleType
import app.deeplink2.ContentDestination
import app.deeplinks.ArticleTarget
import app.di2.ViewModelGraph
import app.entitlement.ui.LeadFormat
import app.navigation.DeepLinkRouteMapper
import articledata.ArticleRepository
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.articlebody.part.TextAttribute
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The article screen, opened as a home row or a deep link opens it (the article's load data and
 * the row's table of contents), shows the opened article's headline and body from its source.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleDetailFragmentTest {

    @Test
    fun showsTheOpenedArticlesHeadlineAndParagraph() {
        val args = bundleOf("param_article_load_data" to SymeZaData("b2"), "param_toc" to arrayListOf(SymeZaData("a1"), SymeZaData("b2")))
        val texts = open(R.id.navigationArticleDetail, args) { id, _ -> article(id, "Headline of $id", "First paragraph of $id.") }
        assertTrue(texts.toString(), texts.contains("Headline of b2"))
        assertTrue(texts.toString(), texts.contains("First paragraph of b2."))
    }

    @Test
    fun aDeepLinkOpensTheArticleAtItsAddress() {
        val link = DeepLinkRouteMapper.map(ArticleTarget("https://news.test/x9")).getOrThrow() as ContentDestination
        val texts = open(link.resId, link.contentBundle) { _, url -> article("x9", "Article at $url", "Its paragraph.") }
        assertTrue(texts.toString(), texts.contains("Article at https://news.test/x9"))
    }

    @Test
    fun aFailedLoadShowsWhy() {
        val args = bundleOf("param_article_load_data" to SymeZaData("c3"))
        val texts = open(R.id.navigationArticleDetail, args) { _, _ -> throw IllegalStateException("server said 503") }
        assertTrue(texts.toString(), texts.any { it.contains("server said 503") })
    }

    private fun open(destination: Int, args: Bundle, source: (String, String) -> ArticleDetail): List<String> {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<ArticleRepository> {
            object : ArticleRepository {
                override suspend fun getArticle(articleId: String, articleUrl: String) = source(articleId, articleUrl)
            }
        }
        val activity = launchInAppGraph(destination, args)
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 20) {
            if (texts.size > 1) break
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        return texts
    }

    private fun article(id: String, headline: String, paragraph: String) = ArticleDetail(
        ArticleCoreData(
            id = id, tegId = id, title = headline, flyTitle = "", rubric = "", type = ArticleType.ARTICLE,
            contentTypes = emptyList(), leadFormat = LeadFormat.DEFAULT, isWebViewArticle = false,
            datePublished = null, readingTime = 3, articleUrl = "https://news.test/$id",
        ),
        ArticleDetailData(body = listOf(TextBodyPart("paragraph", false, listOf(TextPart("text", paragraph, TextAttribute(), emptyList())), 3))),
    )
}
