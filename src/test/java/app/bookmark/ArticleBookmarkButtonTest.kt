package app.bookmark

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import app.bookmarks.BookmarkLocalDataSource
import app.di2.ViewModelGraph
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.windowSemanticsNodes

/** The article screen's bookmark button saves the article shown in the saved articles' store. */
@RunWith(RobolectricTestRunner::class)
class ArticleBookmarkButtonTest {

    @Test
    fun theBookmarkButtonSavesTheArticleShown() {
        launchInAppGraph(R.id.navigationArticleDetail, bundleOf("param_article_load_data" to SymeZaData("/content/s1")))
        val button = windowSemanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "not-filled-bookmark-icon" }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // The button saves once the page's article has loaded (for its headline): the main looper runs meanwhile.
        val store = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get(BookmarkLocalDataSource::class.java)
        val saved = (1..40).firstNotNullOfOrNull {
            idleMain(1)
            runBlocking { store.observeBookmarkedArticles().first() }.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("/content/s1"), saved?.map { it.id })
    }
}
