package com.priraro.liskov.feature.home

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.article2.ArticleCoreData
import app.article2.ArticleTeaser
import app.content.article.ArticleType
import app.di2.ViewModelGraph
import app.entitlement.ui.LeadFormat
import app.home.collection.CollectionArticleItem
import com.priraro.liskov.core.model.ArticleSection
import com.priraro.liskov.core.model.HomeCollection
import homedata.HomeCollectionsSource
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.AppGraphActivity
import testsupport.screenTexts

/**
 * The home tab, online, lists the home collection's articles (section and headline) that its
 * view model fetched through the home's data layer.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFragmentTest {

    @Test
    fun listsTheHomeCollectionsArticles() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val collection = HomeCollection(id = "top", title = "Top stories").apply { items = listOf(item("a1", "Markets rally")) }
        ViewModelGraph.of(app)!!.single<HomeCollectionsSource> {
            object : HomeCollectionsSource {
                override suspend fun homeCollections() = listOf(collection)
            }
        }

        val activity = Robolectric.buildActivity(AppGraphActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()

        val texts = ArrayList<String>()
        // The home loads on the IO dispatcher: run the main looper until the list shows (or 6 s).
        for (attempt in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            texts.clear()
            texts += screenTexts(activity.window.decorView)
            if (texts.contains("Markets rally")) break
            Thread.sleep(50)
        }
        println("home: texts $texts")
        assertTrue(texts.contains("Markets rally"))
        assertTrue(texts.contains("Finance"))
    }

    private fun item(id: String, title: String) = CollectionArticleItem(
        article = ArticleTeaser(
            ArticleCoreData(
                id = id, tegId = id, title = title, flyTitle = "", rubric = "", type = ArticleType.ARTICLE,
                contentTypes = emptyList(), leadFormat = LeadFormat.DEFAULT, isWebViewArticle = false,
                articleSection = ArticleSection("finance", "Finance"), datePublished = null, readingTime = 3,
                articleUrl = "https://news.test/$id",
            ),
        ),
        recommenderMetadata = null, unexpectedReadsMetadata = null, podcastRecommenderMetadata = null, piyTags = null,
    )
}
