/*
 * Deletes cached article rows older than a remotely configured age, gated by a feature flag.
 * cleanUp checks the flag, derives a cutoff timestamp from the config source, runs the delete on
 * the repository's own dispatcher and returns the row count.
 */
package app.article.usecase

import app.clock.CurrentTimeProvider
import app.delegates.UseCaseHost
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import app.remoteconfig2.RemoteConfigSource
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import timber.log.Timber

class ArticleCacheCleanupUseCase(
    private val getFeatureFlagUseCase: GetFlagUseCase,
    private val configRepository: RemoteConfigSource,
    private val articleCacheCleanupRepository: UseCaseHost,
    private val currentTimeProvider: CurrentTimeProvider
) {
    /**
     * Returns 0 both when disabled and when no row is old enough. For example, a configured 86400
     * s becomes 86,400,000 ms; against a one-hour minimum fetch interval the larger value wins, so
     * only rows older than one day go.
     */
    suspend fun cleanUp(): Int {
        if (!getFeatureFlagUseCase.isEnabled(FlagParam(RemoteConfigKey.ENG_ARTICLE_CACHE_CLEANUP_ENABLED))) {
            return 0
        }

        // The configured value is in seconds; non-positive values fall back to the default age.
        val cacheThresholdMillis = System.currentTimeMillis() - maxOf(
            configRepository.getArticleCacheRetentionSeconds().takeIf { it > 0L }?.let(TimeUnit.SECONDS::toMillis)
                ?: DEFAULT_MAX_AGE_MILLIS,
            configRepository.getMinFetchIntervalMillis()
        )

        val deletedCount = withContext(articleCacheCleanupRepository.dispatcher) {
            articleCacheCleanupRepository.deleteArticlesCachedBefore(cacheThresholdMillis)
        }

        Timber.tag(TAG).i("Deleted $deletedCount article rows cached before $cacheThresholdMillis")
        return deletedCount
    }

    private companion object {
        const val TAG = "article-cache-cleanup"
        /**
         * Thirty days, that is 2,592,000,000 ms.
         */
        val DEFAULT_MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(30)
    }
}
