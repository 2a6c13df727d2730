/*
 * Turns typed remote config entries into the app's own config objects. Each suspend getter
 * switches to the injected dispatcher and reads one RemoteConfigKey through the config service,
 * used as a RemoteConfigReader. It safe-casts the entry to its expected RemoteConfig subtype and
 * maps the fields. If the entry is null or of another type, the getter returns null. The getters
 * share no mutable state, so they can be called in any order. Only the Conviva getter depends on
 * the environment, and only the download getter converts units.
 */
package app.remoteconfig2

import app.config.download.DownloadConfig
import app.config.offscreen.OffScreenArticlePageLimit
import app.config.settings.SettingsConfig
import app.config.storage.StorageUsageReportingConfig
import app.playerconfig.AudioPlayerConfig
import app.playerconfig.ConvivaConfig
import app.playerconfig.PlayerConfig
import app.playerconfig.VideoPlayerConfig
import app.remoteconfig.ConfigService
import app.remoteconfig.RemoteConfigReader
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RemoteConfigMapper(
    private val configService: ConfigService,
    private val env: Env,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * This is a getter rather than a stored field, so the unchecked cast runs on every access. It
     * throws ClassCastException at call time if configService does not implement
     * RemoteConfigReader.
     */
    private val configReader get() = configService as RemoteConfigReader

    suspend fun getConvivaConfig(): ConvivaConfig? =
        withContext(dispatcher) {
            (configReader.getConfig(RemoteConfigKey.CONVIVA_CONFIG) as? RemoteConfig.ConvivaConfig)
                ?.let { config ->
                    // Picks the API settings that belong to the current environment.
                    val apiConfig = when (env.ordinal) {
                        // The block is chosen by the Env entry's declaration position, not its
                        // name. Ordinal 1 gives staging, 2 gives dev, and 0 or any other ordinal
                        // falls back to prod, so reordering Env changes which block is read.
                        1 -> config.apiConfig.staging
                        2 -> config.apiConfig.dev
                        else -> config.apiConfig.prod
                    }
                    ConvivaConfig(apiConfig.url, apiConfig.customerKey)
                }
        }

    suspend fun getOffScreenArticlePageLimit(): OffScreenArticlePageLimit? =
        withContext(dispatcher) {
            (configReader.getConfig(RemoteConfigKey.ARTICLES_OFFSCREEN_PAGE_LIMIT_CONFIG) as? RemoteConfig.OffScreenArticlePageLimitConfig)
                ?.run { OffScreenArticlePageLimit(weeklyArticles) }
        }

    suspend fun getVideoPlayerConfig(): VideoPlayerConfig? =
        withContext(dispatcher) {
            (configReader.getConfig(RemoteConfigKey.VIDEO_CONFIG) as? RemoteConfig.VideoConfig)
                ?.run {
                    // A null surfaceWorkaround yields empty OS level and device model lists rather
                    // than null.
                    VideoPlayerConfig(
                        surfaceWorkaround?.osApiLevels ?: emptyList(),
                        surfaceWorkaround?.deviceModels ?: emptyList(),
                        videoSaveIntervalSeconds,
                        brirarixVideoDeleteDuration
                    )
                }
        }

    suspend fun getAudioPlayerConfig(): PlayerConfig? =
        withContext(dispatcher) {
            (configReader.getConfig(RemoteConfigKey.AUDIO_PLAYER_CONFIG) as? RemoteConfig.AudioPlayerConfig)
                ?.run {
                    // Caching is on only for a positive size: a maxCacheSizeInMb of 0 or -1 gives
                    // audioCacheEnabled false, but the same number is still passed as
                    // audioCacheSize. The built AudioPlayerConfig is then wrapped in a
                    // PlayerConfig.
                    AudioPlayerConfig(
                        audioCacheEnabled = maxCacheSizeInMb > 0,
                        audioCacheSize = maxCacheSizeInMb,
                        audioSaveIntervalSeconds = audioSaveIntervalSeconds,
                        brirarixAudioDeleteDurationDays = brirarixAudioDeleteDurationDays,
                        continueListeningAudioLimit =  continueListeningAudioLimit,
                        blacklistDecoderNames = blacklistDecoderNames,
                        bgRestrictionHandlerCriteria = bgRestrictionHandlerCriteria,
                        brirarixAudioMinProgress, )
                        .let(::PlayerConfig)
                }
        }

    suspend fun getStorageUsageReportingConfig(): StorageUsageReportingConfig? =
        withContext(dispatcher) {
            (configReader.getConfig(RemoteConfigKey.STORAGE_USAGE_REPORTING) as? RemoteConfig.StorageUsageReportingConfig)
                ?.run { StorageUsageReportingConfig(minUsageMb, usagePercentEntries, isEnabled) }
        }

    suspend fun getDownloadConfig(): DownloadConfig? =
        withContext(dispatcher) {
            (configReader.getConfig(RemoteConfigKey.DOWNLOAD_CONFIG) as? RemoteConfig.DownloadConfigGroup)
                ?.run {
                    // Three timing fields arrive in minutes and are scaled by 60000 ms; for
                    // example, a staleDownloadCleanupInMinute of 5 gives 300000 ms. The other
                    // fields pass through unchanged, including the minute-based prompt expiry and
                    // the second-based retry delays.
                    val millisPerMinute = TimeUnit.MINUTES.toMillis(1)
                    DownloadConfig(
                        maxConcurrentEditionsDownload = editionDownloadLimit,
                        maxConcurrentPodcastsDownload = podcastDownloadLimit,
                        maxConcurrentPDFsDownload = pdfDownloadLimit,
                        maxConcurrentEditionsRunning = concurrentEditionDownload,
                        maxConcurrentPDFsRunning = concurrentPdfDownload,
                        maxConcurrentPodcastsRunning = concurrentPodcastDownload,
                        maxConcurrentQAODrawersDownload = concurrentQaoDownload,
                        downloadStaleContentTimerDelayMillis = staleDownloadCleanupInMinute * millisPerMinute,
                        downloadsReconcileRefreshIntervalMillis = downloadsReconcileRefreshIntervalInMinute * millisPerMinute,
                        downloadAutoStopThrottleInMillis = downloadAutoStopThrottleInMinute * millisPerMinute,
                        autoDownloadPromptExpiryMins = autoDownloadPromptExpiryMins,
                        downloadRetryMaxAttempts = toQueueMaxRetryAttempts,
                        downloadRetryBaseDelaySecs = toQueueRetryBaseDelaySecs,
                        downloadRetryMaxDelaySecs = toQueueRetryMaxDelaySecs
                    )
                }
        }

    /**
     * first, second and third are passed by position, so their order must match the SettingsConfig
     * constructor parameters.
     */
    suspend fun getSettingsConfig(): SettingsConfig? =
        withContext(dispatcher) {
            (configReader.getConfig(RemoteConfigKey.SETTINGS_CONFIG) as? RemoteConfig.SettingsConfig)
                ?.run { SettingsConfig(first, second, third) }
        }
}
