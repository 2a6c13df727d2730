package usecases

import app.settings.SettingsPreferences
import app.textscale.TextScale
import kotlinx.coroutines.flow.Flow
import network.CheckIsNetworkAvailableUseCase
import prefetch.ArticlePrefetchRepository
import readcontent.ReadContentRepository

/**
 * What the article page asks of the app besides its article: which articles the reader has read,
 * whether the device is online, the reader's text size, and whether an article is kept for
 * offline reading.
 */
class ArticleDetailItemUseCases(
    val prefetchRepository: ArticlePrefetchRepository,
    private val readContentRepository: ReadContentRepository,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val settingsPreferences: SettingsPreferences,
) {
    /** For each of [articleIds], whether it has been read; again on each change. */
    fun observeReadArticles(articleIds: List<String>): Flow<Map<String, Boolean>> =
        readContentRepository.observeRead(articleIds)

    fun checkIsNetworkAvailable(): Boolean = checkIsNetworkAvailableUseCase()

    /** The text size that the reader chose in the settings. */
    fun getArticlePreference(): TextScale = settingsPreferences.getTextScale()
}
