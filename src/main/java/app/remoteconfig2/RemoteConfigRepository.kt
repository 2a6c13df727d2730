/*
 * Serves the app's remote configuration through RemoteConfigSource by reading from two
 * collaborators. configService supplies typed RemoteConfig objects, feature flags and the fetch,
 * refresh and cache lifecycle, while remoteConfigService supplies raw long and string values. The
 * suspending lifecycle calls are moved onto ioDispatcher, and the getters read synchronously on
 * the caller's thread from whatever the collaborators hold at that moment. Most typed getters look
 * up a key, cast it with as? and fall back to a companion default or an empty value, while the
 * paywall and multivariate getters return null instead. Several of the later members delegate to
 * earlier getters and flag reads.
 */
package app.remoteconfig2

import app.environment.AppEnvironment
import app.logging.Logger3 as AppLogger
import app.paywall.config.PaywallRestoreSubAndTermsConfigBundle
import app.remoteconfig.RemoteConfigReader
import app.remoteconfig3.RemoteConfigService2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.podcast.PodcastDetailHeaderColor
import app.podcast.PodcastDetailHeaderColorInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import marker.CloudTopicCollection
import marker.ForYouTopic

/**
 * ioDispatcher only wraps the suspending lifecycle calls. The other calls in the class run
 * wherever they are invoked.
 */
internal class RemoteConfigRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val configService: RemoteConfigReader,
    private val remoteConfigService: RemoteConfigService2,
    private val env: AppEnvironment,
) : RemoteConfigSource {

    /**
     * loadConfig and fetchSnapshot both call configService.fetch(), so they return the same kind
     * of result. withContext passes fetch's value back to the caller after switching to
     * ioDispatcher.
     */
    override suspend fun loadConfig() = withContext(ioDispatcher) {
        configService.fetch()
    }

    /**
     * Any result of refresh is discarded, so this returns Unit. The flag is passed through
     * unchanged, and refreshConfig calls this with false.
     */
    override suspend fun refreshWithFlag(flag: Boolean) {
        withContext(ioDispatcher) { configService.refresh(flag) }
    }

    override suspend fun prefetchConfig() = withContext(ioDispatcher) {
        configService.prefetch()
    }

    override suspend fun fetchSnapshot() = withContext(ioDispatcher) {
        configService.fetch()
    }

    override suspend fun clearCache() = withContext(ioDispatcher) {
        configService.clearCache()
    }

    /**
     * This is neither suspending nor dispatched, so the property is read on the caller's thread.
     */
    override fun getCacheConfig() = configService.cacheConfig

    override suspend fun persistState() = withContext(ioDispatcher) {
        configService.storeSnapshot()
    }

    override suspend fun syncConfig() = withContext(ioDispatcher) {
        configService.synchronize()
    }

    override suspend fun importSnapshot() = withContext(ioDispatcher) {
        configService.restoreLocalSnapshot()
    }

    /**
     * Returns batchMultiplier from the VIDEO_CONFIG entry. If that entry is not a VideoConfig or
     * the value is null, it returns DEFAULT_SCHEMA_VERSION (3).
     */
    override fun getSchemaVersion(): Int = (configService.getConfig(RemoteConfigKey.VIDEO_CONFIG) as? RemoteConfig.VideoConfig)
            ?.batchMultiplier ?: DEFAULT_SCHEMA_VERSION

    /**
     * Returns maxParallelRequests from the same VIDEO_CONFIG entry, or 5 when that entry is absent
     * or of another type.
     */
    override fun getVersion(): Int = (configService.getConfig(RemoteConfigKey.VIDEO_CONFIG) as? RemoteConfig.VideoConfig)
            ?.maxParallelRequests ?: DEFAULT_VERSION

    /**
     * Returns episodeListPageSize from the podcast tab config, or 20 as the fallback.
     * getEpisodesPageSize returns this same value.
     */
    override fun getBatchSize(): Int = (configService.getConfig(RemoteConfigKey.PODCAST_CONFIGURATION_TAB) as? RemoteConfig.PodcastConfigurationTab)
            ?.episodeListPageSize ?: DEFAULT_BATCH_SIZE

    /**
     * The fallback is built positionally, so the constants must stay in the constructor's
     * parameter order. With no config the result is (8, 8, 10).
     */
    override fun getAdSimpleTopicsPlacementConfig(): RemoteConfig.AdSimpleTopicsPlacementConfig = configService.getConfig(
            RemoteConfigKey.ADS_SIMPLE_TOPICS_PLACEMENT_CONFIGURATION,
        ) as? RemoteConfig.AdSimpleTopicsPlacementConfig ?: RemoteConfig.AdSimpleTopicsPlacementConfig(
            DEFAULT_PLACEMENT_EVERY_NTH_ARTICLE,
            DEFAULT_PLACEMENT_FIRST_ARTICLE,
            DEFAULT_PLACEMENT_SPACE_BETWEEN,
        )

    /**
     * The fallback holds two empty lists rather than null, so callers always get an object they
     * can iterate.
     */
    override fun getAdSimpleTopicsSizeConfig(): RemoteConfig.AdSimpleTopicsSizeConfig = configService.getConfig(
            RemoteConfigKey.ADS_SIMPLE_TOPICS_SIZE_CONFIGURATION,
        ) as? RemoteConfig.AdSimpleTopicsSizeConfig ?: RemoteConfig.AdSimpleTopicsSizeConfig(
            emptyList(),
            emptyList(),
        )

    override fun getAdArticleSizeConfiguration(): RemoteConfig.AdArticleSizeConfiguration = configService.getConfig(
            RemoteConfigKey.ADS_ARTICLES_SIZE_CONFIGURATION,
        ) as? RemoteConfig.AdArticleSizeConfiguration ?: RemoteConfig.AdArticleSizeConfiguration(
            emptyList(),
            emptyList(),
        )

    /**
     * A missing or mistyped entry yields three zeros. getHomeAdsV2Config below follows the same
     * pattern.
     */
    override fun getAdsPlayHomeConfig(): RemoteConfig.AdsPlayHomeConfig = configService.getConfig(
            RemoteConfigKey.ADS_PLAY_HOME_AD_CONFIGURATION,
        ) as? RemoteConfig.AdsPlayHomeConfig ?: RemoteConfig.AdsPlayHomeConfig(0, 0, 0)

    override fun getHomeAdsV2Config(): RemoteConfig.HomeAdsV2Config = configService.getConfig(
            RemoteConfigKey.ADS_HOME_2_AD_CONFIGURATION,
        ) as? RemoteConfig.HomeAdsV2Config ?: RemoteConfig.HomeAdsV2Config(0, 0, 0)

    /**
     * Returns the configs list, or an empty list when the entry is absent, mistyped or its list is
     * null.
     */
    override fun getExperimentList(): List<String> = (configService.getConfig(
            RemoteConfigKey.AMPLITUDE_TOOLTIP_WHITELIST,
        ) as? RemoteConfig.AmplitudeToolTipWhitelistConfig)?.configs ?: emptyList()

    /**
     * Unlike the ad getters, this returns null rather than a default. The two product-config
     * getters that follow behave the same way.
     */
    override fun getPaywallConfig(): RemoteConfig.PaywallConfig? = configService.getConfig(
            RemoteConfigKey.PAYWALL_CONFIG,
        ) as? RemoteConfig.PaywallConfig

    override fun getPaywallProductCardsConfigList(): RemoteConfig.PaywallProductCardsConfigList? = configService.getConfig(
            RemoteConfigKey.PAYWALL_PRODUCT_CARDS_CONFIG,
        ) as? RemoteConfig.PaywallProductCardsConfigList

    override fun getPaywallProductBenefitsConfigList(): RemoteConfig.PaywallProductBenefitsConfigList? = configService.getConfig(
            RemoteConfigKey.PAYWALL_PRODUCT_BENEFITS_CONFIG,
        ) as? RemoteConfig.PaywallProductBenefitsConfigList

    /**
     * Each of the five lists is read and cast independently. A missing key therefore empties only
     * its own field: with the terms key absent, paywallTermsConfig is empty while the other four
     * keep their configured values.
     */
    override fun getRegionSettings(): PaywallRestoreSubAndTermsConfigBundle {
            return PaywallRestoreSubAndTermsConfigBundle(
                paywallRestoreSubConfig = (configService.getConfig(
                    RemoteConfigKey.PAYWALL_RESTORE_SUBSCRIPTION_CONFIG,
                ) as? RemoteConfig.PaywallRestoreSubConfigList)?.configs.orEmpty(),
                paywallGetAccessConfig = (configService.getConfig(
                    RemoteConfigKey.PAYWALL_GET_ACCESS_CONFIG,
                ) as? RemoteConfig.PaywallGetAccessConfigList)?.configs.orEmpty(),
                paywallHowSubsWorkConfig = (configService.getConfig(
                    RemoteConfigKey.PAYWALL_HOW_SUBS_WORK_CONFIG,
                ) as? RemoteConfig.PaywallHowSubsWorkConfigList)?.configs.orEmpty(),
                paywallAutoRenewalConfig = (configService.getConfig(
                    RemoteConfigKey.PAYWALL_AUTO_RENEWAL_CONFIG,
                ) as? RemoteConfig.PaywallAutoRenewalConfigList)?.configs.orEmpty(),
                paywallTermsConfig = (configService.getConfig(
                    RemoteConfigKey.PAYWALL_TERMS_AND_CONDITIONS_CONFIG,
                ) as? RemoteConfig.PaywallTermsConfigList)?.configs.orEmpty(),
            )
        }

    /**
     * Falls back to the no-argument ForYouBadgingConfig() constructor.
     */
    override fun getForYouBadgingConfig(): RemoteConfig.ForYouBadgingConfig = configService.getConfig(
            RemoteConfigKey.FOR_YOU_BADGING_CONFIG,
        ) as? RemoteConfig.ForYouBadgingConfig ?: RemoteConfig.ForYouBadgingConfig()

    /**
     * The stored value is treated as seconds and converted to milliseconds, so 120 becomes 120000.
     * Zero or a negative value gives DEFAULT_CACHE_MAX_AGE_MILLIS (30 minutes, 1800000 ms).
     */
    override fun getLastUpdateMillis(): Long = remoteConfigService.getLong(
            RemoteConfigKey.CONTENT_CACHE_MAX_AGE,
        ).takeIf { it > 0 }?.let(TimeUnit.SECONDS::toMillis)
            ?: DEFAULT_CACHE_MAX_AGE_MILLIS

    /**
     * Positive values are used as they are, for example 6 gives 6, while 0 or a negative value
     * gives 4. toInt keeps only the low 32 bits of a Long.
     */
    override fun getIntSetting(): Int = remoteConfigService.getLong(
            RemoteConfigKey.FOR_YOU_RECOMMENDED_TOPICS_MAX_COUNT,
        ).takeIf { it > 0L }?.toInt() ?: DEFAULT_FOR_YOU_TOPICS_COUNT

    /**
     * A missing or differently typed config gives an empty list. Only IllegalArgumentException is
     * caught here, so other failures reach the caller.
     */
    override fun getTopicList(): List<String> = try {
            (configService.getConfig(
                RemoteConfigKey.PODCAST_CONFIGURATION_TAB,
            ) as? RemoteConfig.PodcastConfigurationTab)?.trailersToInclude ?: emptyList()
        } catch (e: IllegalArgumentException) {
            // The exception is logged before the fallback, so a caller sees the same empty list as
            // for a missing config.
            AppLogger.error(e, "Illegal argument error occurred while getting the trailers inclusion list")
            emptyList()
        }

    // Comma-separated dates; entries are trimmed and blank ones dropped.
    override fun getSegmentList(): List<String> = remoteConfigService.getString(
            RemoteConfigKey.EPAPER_PDF_DOWNLOAD_EXCLUDED_DATES,
        ).split(",").map { s -> s.trim() }.filter { s -> s.isNotEmpty() }

    /**
     * The raw string is returned as it is, without the trimming and splitting that getSegmentList
     * applies.
     */
    override fun getConfigString(): String = remoteConfigService.getString(
            RemoteConfigKey.EPAPER_PDF_DOWNLOAD_MIN_DATE,
        )

    /**
     * Converts each mock collection into a CloudTopicCollection, copying only id and title for the
     * collection and for each topic. The topics go into a fresh ArrayList, and an absent entry or
     * a null collection list gives an empty result.
     */
    override suspend fun applyOverrides(): List<CloudTopicCollection> {
        return (configService.getConfig(
            RemoteConfigKey.FOR_YOU_CLOUD_TOPICS_MOCK,
        ) as? RemoteConfig.ForYouCloudTopicMock)?.cloudTopicCollections?.map { collection ->
            CloudTopicCollection(
                id = collection.id,
                title = collection.title,
                cloudTopics = collection.cloudTopics.mapTo(ArrayList()) { topic ->
                    ForYouTopic(
                        id = topic.id,
                        title = topic.title,
                    )
                },
            )
        }.orEmpty()
    }

    /**
     * Delegates straight to configService, as do the two flag reads that follow.
     */
    override fun isEnabled(flag: RemoteConfigKey): Boolean {
        return configService.isEnabled(flag)
    }

    override fun isEnabledOrDefault(flag: RemoteConfigKey, fallback: Boolean): Boolean {
        return configService.isEnabledOrDefault(flag, fallback)
    }

    override fun isFeatureOn(flag: RemoteConfigKey): Boolean {
        return configService.isFeatureOn(flag)
    }

    /**
     * This uses a hard cast, unlike the other getters, so a missing or differently typed entry
     * throws and is caught below. Each colour falls back on its own: if light is set and dark is
     * missing, the configured light value is returned together with "#1A1A1A".
     */
    override fun observeChanges(input: PodcastDetailHeaderColorInput): PodcastDetailHeaderColor = try {
        val tab = configService.getConfig(RemoteConfigKey.PODCAST_CONFIGURATION_TAB) as RemoteConfig.PodcastConfigurationTab
        PodcastDetailHeaderColor(
            light = tab.headerBackgroundColor[input.inputForColor]?.light ?: "#F5F4EF",
            dark = tab.headerBackgroundColor[input.inputForColor]?.dark ?: "#1A1A1A",
        )
    } catch (e: Exception) {
        // Any exception, including one from the cast, is logged and yields both default colours.
        AppLogger.error(e, "Error occurred during the header color mapping")
        PodcastDetailHeaderColor(light = "#F5F4EF", dark = "#1A1A1A")
    }

    /**
     * Returns null when the entry is absent or of another type.
     */
    override fun getMultivariateConfig(): RemoteConfig.MultivariateConfig? = configService.getConfig(
            RemoteConfigKey.CORE_INSIDER_MULTIVARIATE,
        ) as? RemoteConfig.MultivariateConfig

    /**
     * Returns cacheExpirationTimeMins from VIDEO_CONFIG, or DEFAULT_ON_CLICK_INTERVAL (5) when it
     * is unavailable.
     */
    override fun getLongSetting(): Long = (configService.getConfig(
            RemoteConfigKey.VIDEO_CONFIG,
        ) as? RemoteConfig.VideoConfig)?.cacheExpirationTimeMins ?: DEFAULT_ON_CLICK_INTERVAL

    /**
     * Returns playlistPageSize from VIDEO_CONFIG, or 15 when it is unavailable.
     */
    override fun getRetryCount(): Int = (configService.getConfig(
            RemoteConfigKey.VIDEO_CONFIG,
        ) as? RemoteConfig.VideoConfig)?.playlistPageSize ?: DEFAULT_VIDEO_RETRY_COUNT

    /**
     * No positivity check or default is applied here, so whatever getLong returns is passed on.
     */
    override fun getCacheAgeMillis(): Long = remoteConfigService.getLong(RemoteConfigKey.AUDIO_SLEEP_TIMER_PAUSE_FADE_OUT_SEC)

    /**
     * Returns the options list, or an empty list when the entry is absent or mistyped.
     * getAudioSleepTimerOptions returns this same list.
     */
    override fun getSectionList(): List<RemoteConfig.AudioSleepTimerOptionsItem> = (configService.getConfig(
            RemoteConfigKey.AUDIO_SLEEP_TIMER_OPTIONS_CONFIG,
        ) as? RemoteConfig.AudioSleepTimerOptions)?.options ?: emptyList()

    // The members that the callers of the other version's repository (app.remoteconfig4) read,
    // answered by the reads above that stand for them.
    override fun isKeySet(key: RemoteConfigKey): Boolean = isEnabled(key)

    /**
     * Uses false as the fallback when the flag has no value.
     */
    override fun isFeatureEnabled(key: RemoteConfigKey): Boolean = isEnabledOrDefault(key, false)

    /**
     * Passes the caller's default through to isEnabledOrDefault.
     */
    override fun getFlag(key: RemoteConfigKey, default: Boolean): Boolean = isEnabledOrDefault(key, default)

    /**
     * Always refreshes with the flag set to false.
     */
    override suspend fun refreshConfig() = refreshWithFlag(false)

    override suspend fun setOptedIn(optedIn: Boolean) {}

    override fun getStateFlow(): Flow<RemoteConfig> = emptyFlow()

    override fun getAudioSleepTimerOptions(): List<RemoteConfig.AudioSleepTimerOptionsItem> = getSectionList()

    override fun getAdPlacements(): List<Pair<Int, String>> = emptyList()

    /**
     * Shares getLastUpdateMillis, so the positive-seconds rule and the 30-minute fallback apply
     * here too.
     */
    override fun getMinFetchIntervalMillis(): Long = getLastUpdateMillis()

    /**
     * The value is read raw, without any fallback.
     */
    override fun getArticleCacheRetentionSeconds(): Long =
        remoteConfigService.getLong(RemoteConfigKey.ARTICLE_CACHE_RETENTION_SECONDS)

    override fun getEpisodesPageSize(): Int = getBatchSize()

    override fun insiderCacheDurationMs(): Long = 0L

    /**
     * The getter runs on every access, so it reflects the flag's current value rather than a
     * cached one.
     */
    override val isLoggingEnabled: Boolean get() = isEnabled(RemoteConfigKey.ENG_DOWNLOAD_MANAGER_LOG_ENABLED)

    private companion object {
        // These are the fallbacks the getters return when a config entry is missing or of another
        // type.
        private const val DEFAULT_SCHEMA_VERSION = 3
        private const val DEFAULT_VERSION = 5
        private const val DEFAULT_BATCH_SIZE = 20
        private const val DEFAULT_FOR_YOU_TOPICS_COUNT = 4
        private const val DEFAULT_VIDEO_RETRY_COUNT = 15
        private const val DEFAULT_ON_CLICK_INTERVAL = 5L
        // Computed once when the companion is initialised, giving 1800000 milliseconds.
        private val DEFAULT_CACHE_MAX_AGE_MILLIS = TimeUnit.MINUTES.toMillis(30)

        // These three values are passed positionally to AdSimpleTopicsPlacementConfig in
        // getAdSimpleTopicsPlacementConfig.
        private const val DEFAULT_PLACEMENT_EVERY_NTH_ARTICLE = 8
        private const val DEFAULT_PLACEMENT_FIRST_ARTICLE = 8
        private const val DEFAULT_PLACEMENT_SPACE_BETWEEN = 10
    }
}
