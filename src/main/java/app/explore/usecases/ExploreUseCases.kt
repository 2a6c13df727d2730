/*
 * What the menu screen's view model works with: the saved articles' ids, the menu groups (loaded
 * when first observed, and again on each fetch), the search, the bookmark toggle, the access check
 * of closed content, the resolution of the menu's page links, the tracking of opened content and
 * the progress sync of the search results.
 */
package app.explore.usecases

import app.access.ContentAccessResolver
import app.bookmarks.BookmarkLocalDataSource
import app.deeplink.DeeplinkResolver
import app.explore.navigation.DaoHolderV
import app.explore.navigation.Failed
import app.explore.navigation.Loading
import app.explore.navigation.NoInternet
import app.explore.navigation.SearchFeedbackResponse
import app.explore.navigation.Success
import app.error.ErrorCode
import app.menu.MenuType
import sdk.error.SdkBaseException
import app.model.article.Article
import app.model.article.ListEntry
import app.prefetch2.ContentEventTracker
import app.sync.model.SurfaceProgressSyncUseCase
import audiopaywall.ResolveAudioPaywallTypeUseCase
import com.apollographql.apollo.exception.ApolloNetworkException
import com.priraro.liskov.core.model.article.SymeZaData
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import menu.model.MenuGroups

/** One page of search results, and whether more pages follow. */
data class SearchPage(
    val items: List<ListEntry>,
    val hasMoreResults: Boolean,
    val feedback: List<SearchFeedbackResponse> = emptyList(),
)

class ExploreUseCases(
    private val bookmarks: BookmarkLocalDataSource,
    private val loadMenu: suspend (MenuType?) -> Result<MenuGroups>,
    private val searchPage: suspend (String, Int) -> Result<SearchPage>,
    val contentAccessResolver: ContentAccessResolver,
    val deeplinkResolver: DeeplinkResolver,
    val contentEventTracker: ContentEventTracker,
    val searchDataSource: SurfaceProgressSyncUseCase,
    /** The paywall before an article's narration, which a result's play asks first. */
    val resolveAudioPaywallTypeUseCase: ResolveAudioPaywallTypeUseCase,
) {
    private val menuState = MutableStateFlow<DaoHolderV>(Loading)

    val savedArticleIds: Flow<Set<String>> =
        bookmarks.observeBookmarkedArticles().map { saved -> saved.map { it.id }.toSet() }

    /** The menu groups' state; the first observer starts the first load. */
    val menuGroups: Flow<DaoHolderV> = channelFlow {
        if (menuState.value == Loading) launch { fetchMenu(null) }
        menuState.collect { send(it) }
    }

    /**
     * Loads the menu: a loaded menu replaces the state; a failure is NoInternet when the network
     * failed or the device is offline (with no stored menu), else Failed, except that a menu shown
     * already stays.
     */
    suspend fun fetchMenu(menuType: MenuType?) {
        loadMenu(menuType)
            .onSuccess { menuState.value = Success(it) }
            .onFailure { error ->
                if (menuState.value !is Success) {
                    val offline = error is SdkBaseException && error.getErrorCode() == ErrorCode.NETWORK_OFFLINE.code()
                    menuState.value = if (offline || error is ApolloNetworkException || error is IOException) NoInternet else Failed
                }
            }
    }

    suspend fun search(text: String, page: Int): Result<SearchPage> = searchPage(text, page)

    /** Saves the article, or removes it when it is saved. */
    suspend fun toggleBookmark(article: Article) {
        bookmarks.insertBookmark(SymeZaData(article.id), article.id, article.title, article.audio)
    }
}
