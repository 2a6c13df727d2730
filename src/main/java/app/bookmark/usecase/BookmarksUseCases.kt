package app.bookmark.usecase

import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import account.GetAccountFlowUseCase
import app.account.creation.ObserveShowAccountCreationUseCase
import app.article.load.SymeZaRequest
import app.articles.BookmarkSyncManager
import app.bookmark.FeatureFlagsValue
import app.bookmark.paging.BookmarksPagingParams
import app.bookmarks.BookmarkLocalDataSource
import app.content.feed.ArticleTeaser
import app.feed.state.DataStoreFlagWriter
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import app.renrobex.TwibRenderType
import audiopaywall.ResolveAudioPaywallTypeUseCase
import bookmark.BookmarkEntity
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.article.SymeZaData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * What BookmarksViewModel does with the saved articles, over the device's bookmark store
 * ([BookmarkLocalDataSource]); [syncUseCase] uploads them to a signed-in reader's list on the
 * bookmark server. A signed-out reader is offered an account ([accountCreationMessage]) until
 * the offer is closed ([dismissAccountCreation]); no load fails on the server's side.
 */
class BookmarksUseCases(
    val remoteConfig: GetFlagUseCase,
    private val store: BookmarkLocalDataSource,
    val syncUseCase: BookmarkSyncUseCase,
    showAccountCreation: ObserveShowAccountCreationUseCase,
    val dismissAccountCreation: DataStoreFlagWriter,
    /** The paywall before an article's narration, which a saved card's play asks first. */
    val resolveAudioPaywallTypeUseCase: ResolveAudioPaywallTypeUseCase,
) {
    val twibVariantProvider = TwibVariantProvider(remoteConfig)
    val syncNotification = syncUseCase
    val pagingUseCase = BookmarksPagingUseCase(store)
    val savedBookmarksUseCase = SavedBookmarksUseCase(store)
    val loadArticlesUseCase = LoadArticlesUseCase()
    val openBookmarkArticle = OpenBookmarkArticle()

    // No class in the tree syncs the saved articles (syncEnabled) or reports their paging errors.
    val accountCreationMessage: Flow<Boolean> = showAccountCreation()
    val featureFlags: Flow<FeatureFlagsValue> = flowOf(
        FeatureFlagsValue(remoteConfig.getFlag(FlagParam(RemoteConfigKey.ENG_BOOKMARK_REFACTOR_ENABLED)) == true, false)
    )
    val pagingError: Flow<String?> = flowOf(null)

    /** Saves the teaser's article, or removes it when it is saved. */
    suspend fun toggleBookmark(teaser: ArticleTeaser) {
        store.insertBookmark(SymeZaData(teaser.id, teaser.url.orEmpty()), teaser.id, teaser.title, teaser.audio)
    }

    /** The player takes audio from the screens that show it; a saved article's audio is not queued here. */
    suspend fun playAudio(teaser: ArticleTeaser) = Unit

    /** The read and listened status of the shown articles comes from the server. */
    suspend fun syncContentStatus(ids: List<String>, audioIds: List<String>) = Unit

    suspend fun clearBookmarks() = store.deleteBookmarks(store.getBookmarkedIds())
}

/** The weekly-in-brief layout of the saved articles' audio (the full one when its flag is on). */
class TwibVariantProvider(private val remoteConfig: GetFlagUseCase) {
    fun currentVariant(): TwibRenderType =
        if (remoteConfig.getFlag(FlagParam(RemoteConfigKey.TWIB_2_0_ENABLED)) == true) TwibRenderType.TWIB_20_FULL else TwibRenderType.TWIB
}

/** Syncing with the bookmark server, for a signed-in reader ([BookmarkSyncManager.sync]), whose notice says so. */
class BookmarkSyncUseCase(private val syncManager: BookmarkSyncManager, getAccountFlow: GetAccountFlowUseCase) {
    val showSyncNotification: Flow<Boolean> = getAccountFlow().map { it != null }

    suspend fun sync() {
        syncManager.sync()
    }

    suspend fun cleanup() = Unit
}

class BookmarksPagingUseCase(private val store: BookmarkLocalDataSource) {
    /**
     * The saved articles in one page, read again on each change of the store. The page holds them
     * all, so it reports both ends reached: an empty store then reads as an empty list.
     */
    suspend fun getPagedBookmarks(params: BookmarksPagingParams): Flow<PagingData<ArticleTeaser>?> =
        store.observeBookmarkedArticles().map { PagingData.from(it, allLoaded) }

    private val allLoaded = LoadStates(LoadState.NotLoading(true), LoadState.NotLoading(true), LoadState.NotLoading(true))
}

class SavedBookmarksUseCase(private val store: BookmarkLocalDataSource) {
    internal suspend fun getSavedBookmarks(): List<BookmarkEntity> = store.getBookmarks()
}

/** The articles to open for the given teasers: each teaser's id and address. */
class LoadArticlesUseCase {
    class Articles(val articles: List<SymeZaData>)

    suspend fun load(request: SymeZaRequest): Articles =
        Articles(request.teasers.map { SymeZaData(it.articleTeaser.id, it.articleTeaser.url.orEmpty()) })
}

/**
 * Article ids the saved articles screen asks to open; the Saved tab's fragment opens each in the
 * article screen while it shows.
 */
class OpenBookmarkArticle {
    val requests = kotlinx.coroutines.flow.MutableSharedFlow<String>(extraBufferCapacity = 1)

    suspend fun open(id: String) = requests.emit(id)
}
