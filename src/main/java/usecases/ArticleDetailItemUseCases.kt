package usecases

import android.net.Uri
import app.deeplink.DeeplinkResolver
import app.deeplink.UriRequest
import app.deeplink2.DeepLinkTarget
import app.navigation.DeepLinkRouteMapper
import app.bookmarks.BookmarkLocalDataSource
import app.fcx.session.FcxSessionManager
import com.priraro.liskov.core.model.article.SymeZaData
import kotlinx.coroutines.flow.map
import app.settings.SettingsPreferences
import app.textscale.TextScale
import kotlinx.coroutines.flow.Flow
import network.CheckIsNetworkAvailableUseCase
import prefetch.ArticlePrefetchRepository
import readcontent.ReadContentRepository
import app.renderable.RenderableSectionList
import app.renderable.RenderableSectionedArticles
import com.apollographql.apollo.cache.normalized.FetchPolicy
import edition.WeeklyEditionFullUseCase
import audiopaywall.ResolveAudioPaywallTypeUseCase

/**
 * What the article page asks of the app besides its article: which articles the reader has read,
 * whether the device is online, the reader's text size, whether an article is kept for offline
 * reading, where its links lead, the session cookie of its embeds' web views, and the articles
 * the reader saved.
 */
class ArticleDetailItemUseCases(
    val prefetchRepository: ArticlePrefetchRepository,
    private val readContentRepository: ReadContentRepository,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val settingsPreferences: SettingsPreferences,
    private val deeplinkResolver: DeeplinkResolver,
    private val fcxSessionManager: FcxSessionManager,
    private val bookmarkStore: BookmarkLocalDataSource,
    private val weeklyEditionFullUseCase: WeeklyEditionFullUseCase,
    /** The paywall before an article's narration, which the page's plays ask first. */
    val resolveAudioPaywallTypeUseCase: ResolveAudioPaywallTypeUseCase,
) {
    /** For each of [articleIds], whether it has been read; again on each change. */
    fun observeReadArticles(articleIds: List<String>): Flow<Map<String, Boolean>> =
        readContentRepository.observeRead(articleIds)

    fun checkIsNetworkAvailable(): Boolean = checkIsNetworkAvailableUseCase()

    /** The text size that the reader chose in the settings. */
    fun getArticlePreference(): TextScale = settingsPreferences.getTextScale()

    /** The ids of the articles the reader saved, again on each change. */
    fun observeSavedArticleIds(): Flow<Set<String>> = bookmarkStore.observeBookmarkedArticles().map { saved -> saved.mapTo(HashSet()) { it.id } }

    /** Saves [articleId] under its headline [title], or removes it when it is saved already. */
    suspend fun toggleBookmark(articleId: String, title: String) {
        bookmarkStore.insertBookmark(SymeZaData(articleId), articleId, title)
    }

    /** The reader's session cookie for a first-party page's web view, written before it loads [url]. */
    suspend fun setFcxWebViewCookie(url: String) = fcxSessionManager.prepareCookies(url)

    /** Where a link of the article leads in the app (a screen, or a web page); null when it can't be resolved. */
    suspend fun resolveLink(url: String): DeepLinkTarget? =
        deeplinkResolver.resolveSponsorship(UriRequest(true, Uri.parse(url))).getOrNull()?.let { DeepLinkRouteMapper.map(it).getOrNull() }

    /**
     * Weekly edition [editionId]'s sections with their articles, as the table of contents under a
     * weekly article shows them, starting at the section that holds [articleId]; null when the
     * edition can't be read.
     */
    suspend fun editionSections(editionId: String, articleId: String): RenderableSectionList? {
        val sections = weeklyEditionFullUseCase.execute(editionId, FetchPolicy.CacheFirst).getOrNull()?.details?.sections ?: return null
        return RenderableSectionList(
            sections.indexOfFirst { section -> section.articles.any { it.id == articleId } }.coerceAtLeast(0),
            sections.map { RenderableSectionedArticles(it.title, it.articles) },
        )
    }
}
