package app.foryou2

import app.article2.ArticlePagerInput
import app.content.feed.ArticleTeaser
import app.dialog.AlertDialogController
import app.identity.YourTopicsUICollection
import app.model.article.Article
import app.navigation.state.ScreenManager
import app.navigation.state.TabsScreenTracker
import com.priraro.liskov.core.model.article.SymeZaData
import pager.ArticlePagerSessionWriter

/*
 * The names under which app.foryou2.ForYouViewModel reads its taps, its collections, the screen
 * tracker, the dialog and the article pager, over what these hold.
 */

/** The tapped article. */
internal val OnArticleTeaserClick.teaser: Article get() = articleTeaser

/** Where the tapped article stands: its collection (tag), its place there and the collection's. */
internal val OnArticleTeaserClick.position: TeaserPosition
    get() = TeaserPosition(collection.id, collection.itemIds.indexOfFirst { it.id == articleTeaser.id }, 0)

internal data class TeaserPosition(val tagId: String?, val child: Int, val parent: Int)

/** What the article screen loads the article by. */
internal val Article.symeZaData: SymeZaData get() = SymeZaData(articleId = id)

internal val OnBookmarkClick.teaser: Article get() = articleTeaser
internal val OnBookmarkClick.position get() = collectionArticleType
internal val OnBookmarkClick.collection get() = collectionIndex

internal val OnAudioClick.teaser: Article get() = articleTeaser

/** A topic collection's articles. */
internal val YourTopicsUICollection.articles: List<ArticleTeaser> get() = collectionTeaser.itemIds

/** Keeps the articles the article screen pages through, each with its collection's index. */
internal fun ArticlePagerSessionWriter.write(articles: List<Pair<Int, ArticleTeaser>>): String =
    write(ArticlePagerInput(articles.map { it.second }, null))

/** Hides the dialog shown; there is no dialog of the tab's own to show. */
internal fun AlertDialogController.setDialogVisible(isVisible: Boolean) {
    if (!isVisible) dismiss()
}

/** The page and section the reader is on, as the tabs' screen tracker has them. */
internal class PageTracker(private val screenManager: ScreenManager) {
    fun currentPage(): CurrentPage {
        val tabs = (screenManager as? TabsScreenTracker)?.tabsScreenManager
        return CurrentPage(tabs?.tabName.orEmpty(), tabs?.tabIndex ?: 0)
    }
}

internal data class CurrentPage(val name: String, val index: Int)

internal val ScreenManager.pageTracker: PageTracker get() = PageTracker(this)
internal val ScreenManager.previousScreenName: String get() = (this as? TabsScreenTracker)?.previousPage.orEmpty()
internal val ScreenManager.section: String get() = "for_you"
