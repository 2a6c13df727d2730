package com.priraro.liskov.feature.bookmark

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.bookmark.BookmarkClicked
import app.bookmark.BookmarksViewModel
import bookmarkutils.previewArticleTeasers
import com.priraro.lamarr.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.priraro.liskov.core.model.article.SymeZaData
import testsupport.clickLabel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The Saved tab, opened on the main screen's graph: an article saved through the saved list's own
 * bookmark action (its view model, the graph's store) shows its headline, and a tap opens it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookmarkFragmentTest {

    @Test
    fun aSavedArticleShowsItsHeadline() {
        val activity = launchInAppGraph(R.id.navigationBookmark, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val fragment = host.childFragmentManager.fragments.first { it is BookmarkFragment }
        val teaser = previewArticleTeasers().first()
        ViewModelProvider(fragment)[BookmarksViewModel::class.java].handleAction(BookmarkClicked(teaser))

        // The store is written and read again off the main thread: wait for the list (or 10 s).
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if (teaser.title in texts) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        println("saved: texts $texts")
        assertTrue(texts.toString(), teaser.title in texts)

        // Tapping it opens the article screen on that article.
        assertTrue(clickLabel(activity.window.decorView, teaser.title))
        for (attempt in 0 until 50) {
            if (host.navController.currentDestination?.id == R.id.navigationArticleDetail) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(R.id.navigationArticleDetail, host.navController.currentDestination?.id)
        val opened = host.navController.currentBackStackEntry!!.arguments!!.get("param_article_load_data") as SymeZaData
        assertEquals(teaser.id, opened.articleId)
    }
}
