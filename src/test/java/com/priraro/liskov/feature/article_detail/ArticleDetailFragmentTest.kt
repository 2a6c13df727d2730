package com.priraro.liskov.feature.article_detail

import androidx.core.os.bundleOf
import app.article2.ArticleCoreData
import app.article2.ArticleDetail
import app.article2.ArticleDetailData
import app.content.article.ArticleType
import app.di2.ViewModelGraph
import app.entitlement.ui.LeadFormat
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
        val texts = open(SymeZaData("b2"), listOf(SymeZaData("a1"), SymeZaData("b2"))) { id ->
            article(id, "Headline of $id", "First paragraph of $id.")
        }
        assertTrue(texts.toString(), texts.contains("Headline of b2"))
        assertTrue(texts.toString(), texts.contains("First paragraph of b2."))
    }

    @Test
    fun aFailedLoadShowsWhy() {
        val texts = open(SymeZaData("c3"), emptyList()) { throw IllegalStateException("server said 503") }
        assertTrue(texts.toString(), texts.any { it.contains("server said 503") })
    }

    private fun open(data: SymeZaData, toc: List<SymeZaData>, source: (String) -> ArticleDetail): List<String> {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<ArticleRepository> {
            object : ArticleRepository {
                override suspend fun getArticle(articleId: String, articleUrl: String) = source(articleId)
            }
        }
        val args = bundleOf("param_article_load_data" to data, "param_toc" to ArrayList(toc))
        val activity = launchInAppGraph(R.id.navigationArticleDetail, args)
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
