package usecases

import android.net.Uri
import app.deeplink.DeeplinkResolver
import app.deeplink.UriRequest
import app.deeplink2.DeepLinkTarget
import app.navigation.DeepLinkRouteMapper
import app.entitlement2.FcxSessionManager
import app.settings.SettingsPreferences
import app.textscale.TextScale
import kotlinx.coroutines.flow.Flow
import network.CheckIsNetworkAvailableUseCase
import prefetch.ArticlePrefetchRepository
import readcontent.ReadContentRepository

/**
 * What the article page asks of the app besides its article: which articles the reader has read,
 * whether the device is online, the reader's text size, whether an article is kept for offline
 * reading, where its links lead, and the session cookie of its embeds' web views.
 */
class ArticleDetailItemUseCases(
    val prefetchRepository: ArticlePrefetchRepository,
    private val readContentRepository: ReadContentRepository,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val settingsPreferences: SettingsPreferences,
    private val deeplinkResolver: DeeplinkResolver,
    private val fcxSessionManager: FcxSessionManager,
) {
    /** For each of [articleIds], whether it has been read; again on each change. */
    fun observeReadArticles(articleIds: List<String>): Flow<Map<String, Boolean>> =
        readContentRepository.observeRead(articleIds)

    fun checkIsNetworkAvailable(): Boolean = checkIsNetworkAvailableUseCase()

    /** The text size that the reader chose in the settings. */
    fun getArticlePreference(): TextScale = settingsPreferences.getTextScale()

    /** The reader's session cookie for a first-party page's web view, written before it loads [url]. */
    suspend fun setFcxWebViewCookie(url: String) = fcxSessionManager.setCookie(url)

    /** Where a link of the article leads in the app (a screen, or a web page); null when it can't be resolved. */
    suspend fun resolveLink(url: String): DeepLinkTarget? =
        deeplinkResolver.resolveSponsorship(UriRequest(true, Uri.parse(url))).getOrNull()?.let { DeepLinkRouteMapper.map(it).getOrNull() }
}
