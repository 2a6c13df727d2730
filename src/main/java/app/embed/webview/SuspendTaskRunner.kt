package app.embed.webview

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.bookmark.BookmarksEvent
import app.bookmark.NavigateToArticleDetails
import app.bookmark.NavigateToPaywall
import app.bookmark.PlayAudio
import app.navigation.PaywallNavigation
import bookmark.compose.BookmarkEventCallbacks
import com.priraro.lamarr.R
import events.ArticleTopicEvents

/**
 * Runs the saved articles' one-off events for For You's saved tab until its composition leaves:
 * an article opens in the article screen, a teaser's audio goes to the player, and a dismissal
 * hands over to [BookmarkEventCallbacks.getArticleTeaserCollections]; a locked teaser's audio opens
 * the paywall. [context] is the tab's.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun SuspendTaskRunner(
    events: ArticleTopicEvents,
    navController: NavController,
    bookmarkEventCallbacks: BookmarkEventCallbacks,
    context: Context,
) {
    events.collect { event ->
        when (event) {
            is NavigateToArticleDetails -> navController.navigate(
                R.id.navigationArticleDetail,
                bundleOf("param_article_load_data" to event.symeZaData),
            )
            is PlayAudio -> bookmarkEventCallbacks.playAudio(event.teaser, {}, {}, {})
            is NavigateToPaywall -> PaywallNavigation.navigateToPaywall(navController, event.paywallType, false)
            BookmarksEvent.Dismissed -> bookmarkEventCallbacks.getArticleTeaserCollections()
            else -> Unit
        }
    }
}
