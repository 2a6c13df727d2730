/*
 * Exposes remote configuration to the app by reading typed values, flags and numbers from two
 * services and turning missing or mistyped entries into fixed defaults. Typed objects and flags
 * come from the ConfigService, which every such method casts to FeatureFlagsImpl, while plain long
 * and string values and all suspend operations go through RemoteConfigService. The suspend methods
 * only switch to the injected IO dispatcher and delegate, so their order and effects are set by
 * RemoteConfigService. Read methods fetch the current value on every call and keep no state of
 * their own.
 */
package app.remoteconfig4

import app.article.model.TopicCollection
import app.article.model.TopicItem
import app.env.AppEnvironment
import app.logging.Logger3
import app.paywall.config.PaywallRestoreConfigBundle
import app.podcast.PodcastDetailHeaderColor
import app.podcast.PodcastDetailHeaderColorInput
import app.remoteconfig3.ConfigService
import app.remoteconfig3.FeatureFlagsImpl
import app.remoteconfig6.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.AdArticleSizeConfiguration
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.AdSimpleTopicsPlacementConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.AdSimpleTopicsSizeConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.AdsPlayHomeConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.AmplitudeToolTipWhitelistConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.AudioSleepTimerOptions
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.ForYouBadgingConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.ForYouCloudTopicMock
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.HomeAdsV2Config
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.MultivariateConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallAutoRenewalConfigList
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallGetAccessConfigList
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallHowSubsWorkConfigList
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallProductBenefitsConfigList
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallProductCardsConfigList
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallRestoreSubConfigList
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallTermsConfigList
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PodcastConfigurationTab
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.VideoConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import app.remoteconfig2.RemoteConfigSource

/**
 * Every method that touches configService casts it to FeatureFlagsImpl, so wiring in any other
 * ConfigService implementation makes those calls throw ClassCastException.
 */
class RemoteConfigRepositoryImpl(
    val ioDispatcher: CoroutineDispatcher,
    val configService: ConfigService,
    val remoteConfigService: RemoteConfigService,
    val env: AppEnvironment,
) : RemoteConfigSource {
    /**
     * isKeySet, isFeatureEnabled and getFlag each delegate to a different FeatureFlagsImpl lookup.
     * The answer for the same key can differ between them.
     */
    override fun isKeySet(key: RemoteConfigKey): Boolean =
        (configService as FeatureFlagsImpl).isEnabled(key)

    override fun isFeatureEnabled(key: RemoteConfigKey): Boolean =
        (configService as FeatureFlagsImpl).isEnabledCached(key)

    /**
     * The caller's default is passed through, and FeatureFlagsImpl decides when to use it.
     */
    override fun getFlag(key: RemoteConfigKey, default: Boolean): Boolean = (configService as FeatureFlagsImpl).isEnabledOrDefault(key, default)
    /**
     * Each of these wrappers suspends the caller until the RemoteConfigService call has finished
     * on ioDispatcher. Exceptions from the service reach the caller unchanged.
     */
    override suspend fun refreshConfig(): Unit = withContext(ioDispatcher) { remoteConfigService.refresh() }
    override suspend fun loadDefaults(): Unit = withContext(ioDispatcher) { remoteConfigService.loadDefaults() }
    override suspend fun syncRemoteConfig(): Unit = withContext(ioDispatcher) { remoteConfigService.sync() }
    override suspend fun applyOverrides(): Unit = withContext(ioDispatcher) { remoteConfigService.applyOverrides() }
    /**
     * Only getting the Flow runs on ioDispatcher. Its values are collected in whatever context the
     * collector uses.
     */
    override suspend fun observeConfig(): Flow<Any> = withContext(ioDispatcher) { remoteConfigService.stateFlow() }
    override suspend fun resolveVariant(): String = withContext(ioDispatcher) { remoteConfigService.resolveVariant() }
    override suspend fun fetchAndActivate(): Unit = withContext(ioDispatcher) { remoteConfigService.fetchAndActivate() }

    /**
     * Written as a block body rather than an expression, so the result of setOverridesEnabled is
     * dropped and Unit is returned.
     */
    override suspend fun setOptedIn(enabled: Boolean) {
        withContext(ioDispatcher) { remoteConfigService.setOverridesEnabled(enabled) }
    }

    override fun getStateFlow(): Flow<RemoteConfig> = (configService as FeatureFlagsImpl).configStore.stateFlow()
    /**
     * Reads five keys on their own. Any key that is absent or holds a different type yields an
     * empty list for that field only, so the bundle is always fully built.
     */
    override fun getTrackingConfig(): PaywallRestoreConfigBundle {
        return PaywallRestoreConfigBundle(
            restorePurchase = ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.PAYWALL_RESTORE_SUBSCRIPTION_CONFIG) as? PaywallRestoreSubConfigList)?.configList
                ?: emptyList(),
            accessPage = ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.PAYWALL_GET_ACCESS_CONFIG) as? PaywallGetAccessConfigList)?.configList
                ?: emptyList(),
            subscriptionHow = ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.PAYWALL_HOW_SUBS_WORK_CONFIG) as? PaywallHowSubsWorkConfigList)?.configList
                ?: emptyList(),
            autoRenewal = ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.PAYWALL_AUTO_RENEWAL_CONFIG) as? PaywallAutoRenewalConfigList)?.configList
                ?: emptyList(),
            termsAndConditions = ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.PAYWALL_TERMS_AND_CONDITIONS_CONFIG) as? PaywallTermsConfigList)?.configList
                ?: emptyList(),
        )
    }

    /**
     * Unlike most getters here, this returns null rather than a default when the key is absent or
     * mistyped. The two product list getters and getMultivariateConfig below behave the same way.
     */
    override fun getPaywallConfig(): PaywallConfig? =
        (configService as FeatureFlagsImpl).getValue(RemoteConfigKey.PAYWALL_CONFIG) as? PaywallConfig

    override fun getForYouBadgingConfig(): ForYouBadgingConfig =
        ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.FOR_YOU_BADGING_CONFIG) as? ForYouBadgingConfig)
            ?: ForYouBadgingConfig()

    /**
     * The options come back in stored order. A missing or mistyped entry gives an empty list, so
     * callers must handle having no choices.
     */
    override fun getAudioSleepTimerOptions(): List<RemoteConfig.AudioSleepTimerOptionsItem> =
        ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.AUDIO_SLEEP_TIMER_OPTIONS_CONFIG) as? AudioSleepTimerOptions)?.options
            ?: emptyList()

    /**
     * The raw long is returned with no check or default, so zero or a negative value is passed on
     * as is.
     */
    override fun getAudioSleepTimerFadeOutSec(): Long =
        remoteConfigService.getLong(RemoteConfigKey.AUDIO_SLEEP_TIMER_PAUSE_FADE_OUT_SEC)

    override fun getAmplitudeTooltipWhitelist(): List<String> =
        ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.AMPLITUDE_TOOLTIP_WHITELIST) as? AmplitudeToolTipWhitelistConfig)?.whitelist
            ?: emptyList()

    /**
     * A missing or mistyped value falls back to AdSimpleTopicsPlacementConfig(8, 8, 10).
     */
    override fun getAdSimpleTopicsPlacementConfig(): AdSimpleTopicsPlacementConfig =
        ((configService as FeatureFlagsImpl).getValue(
            RemoteConfigKey.ADS_SIMPLE_TOPICS_PLACEMENT_CONFIGURATION
        ) as? AdSimpleTopicsPlacementConfig)
            ?: AdSimpleTopicsPlacementConfig(8, 8, 10)

    override fun getAdSimpleTopicsSizeConfig(): AdSimpleTopicsSizeConfig =
        ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.ADS_SIMPLE_TOPICS_SIZE_CONFIGURATION) as? AdSimpleTopicsSizeConfig)
            ?: AdSimpleTopicsSizeConfig(emptyList(), emptyList())

    override fun getAdArticleSizeConfiguration(): AdArticleSizeConfiguration =
        ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.ADS_ARTICLES_SIZE_CONFIGURATION) as? AdArticleSizeConfiguration)
            ?: AdArticleSizeConfiguration(emptyList(), emptyList())

    override fun getPaywallProductCardsConfigList(): PaywallProductCardsConfigList? =
        ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.PAYWALL_PRODUCT_CARDS_CONFIG) as? PaywallProductCardsConfigList)

    override fun getPaywallProductBenefitsConfigList(): PaywallProductBenefitsConfigList? =
        ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.PAYWALL_PRODUCT_BENEFITS_CONFIG) as? PaywallProductBenefitsConfigList)

    override fun getMultivariateConfig(): MultivariateConfig? =
        (configService as FeatureFlagsImpl).getValue(RemoteConfigKey.CORE_INSIDER_MULTIVARIATE) as? MultivariateConfig

    /**
     * The fallback sets all three values to 0. The same holds for getAdsPlayHomeConfig below.
     */
    override fun getHomeAdsV2Config(): HomeAdsV2Config =
        ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.ADS_HOME_2_AD_CONFIGURATION) as? HomeAdsV2Config)
            ?: HomeAdsV2Config(0, 0, 0)

    override fun getAdsPlayHomeConfig(): AdsPlayHomeConfig =
        ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.ADS_PLAY_HOME_AD_CONFIGURATION) as? AdsPlayHomeConfig)
            ?: AdsPlayHomeConfig(0, 0, 0)

    /**
     * A null value gives an empty list through the safe call. An IllegalArgumentException raised
     * during the lookup is logged and also turned into an empty list.
     */
    override fun getAdPlacements(): List<Pair<Int, String>> = try {
        val config =
            (configService as FeatureFlagsImpl).getValue(RemoteConfigKey.PODCAST_CONFIGURATION_TAB)
        (config as? PodcastConfigurationTab)?.adPlacements
            ?: emptyList()
    } catch (exception: IllegalArgumentException) {
        Logger3.error(
            throwable = exception,
            message = "Illegal argument error occurred while getting the trailers inclusion list"
        )
        emptyList()
    }

    /**
     * Builds the header colors for input.slugId from the podcast tab's headerColorMapping. If the
     * slug has no entry, both colors take the defaults. If an entry lacks one field, only that
     * color falls back. Any exception, including a null or mistyped config, is logged and yields
     * both default colors, so this never throws to the caller.
     */
    override fun createSession(input: PodcastDetailHeaderColorInput): PodcastDetailHeaderColor {
        try {
            // A missing or mistyped podcast tab config throws here and falls back to the default colors
            val colorMapping = ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.PODCAST_CONFIGURATION_TAB) as PodcastConfigurationTab).headerColorMapping

            val slug = input.slugId
            return PodcastDetailHeaderColor(
                headerColor = colorMapping[slug]?.headerBackgroundColor ?: "#F5F4EF",
                textColor = colorMapping[slug]?.headerTextColorHex ?: "#1A1A1A"
            )
        } catch (exception: Exception) {
            Logger3.error(
                throwable = exception,
                message = "Error occurred during the header color mapping"
            )
            return PodcastDetailHeaderColor(headerColor = "#F5F4EF", textColor = "#1A1A1A")
        }
    }
    /**
     * Returns 20 when the podcast tab config is absent or mistyped. A stored value is returned
     * unchecked.
     */
    override fun getBatchSize(): Int =
        ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.PODCAST_CONFIGURATION_TAB) as? PodcastConfigurationTab)
            ?.batchSize ?: 20

    /**
     * Returns the raw string stored under EPAPER_PDF_DOWNLOAD_MIN_DATE, with no parsing.
     */
    override fun getConfigVersion(): String =
        remoteConfigService.getString(RemoteConfigKey.EPAPER_PDF_DOWNLOAD_MIN_DATE)

    /**
     * Splits a comma-separated value, trims each part and drops blanks. For example, " a, ,b"
     * gives ["a", "b"], and an empty string gives an empty list.
     */
    override fun getEpaperExcludedDates(): List<String> =
        remoteConfigService.getString(RemoteConfigKey.EPAPER_PDF_DOWNLOAD_EXCLUDED_DATES)
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }

    /**
     * Values of zero or below are replaced by 4. For example, 0 gives 4 and 6 gives 6.
     */
    override fun getRecommendedTopicsMaxCount(): Int =
        remoteConfigService.getLong(RemoteConfigKey.FOR_YOU_RECOMMENDED_TOPICS_MAX_COUNT)
            .takeIf { it > 0L }
            ?.toInt() ?: 4

    /**
     * Passed through without a default or range check.
     */
    override fun getArticleCacheRetentionSeconds(): Long =
        remoteConfigService.getLong(RemoteConfigKey.ARTICLE_CACHE_RETENTION_SECONDS)

    /**
     * The config value is read as seconds and converted to milliseconds. For example, 120 gives
     * 120000, while 0 or a negative value falls back to 1800 seconds, which is 1800000.
     */
    override fun getContentCacheMaxAgeMillis(): Long {
        val maxAgeSeconds = remoteConfigService.getLong(RemoteConfigKey.CONTENT_CACHE_MAX_AGE)
        if (maxAgeSeconds > 0L) {
            return TimeUnit.SECONDS.toMillis(maxAgeSeconds)
        }
        return TimeUnit.SECONDS.toMillis(DEFAULT_CONTENT_CACHE_MAX_AGE_SECONDS)
    }

    /**
     * Converts the mock collections into app TopicCollection and TopicItem models, keeping their
     * order. A missing or mistyped value gives an empty list. The function is suspend but does not
     * switch dispatcher.
     */
    override suspend fun getForYouCloudTopicsMock(): List<TopicCollection> =
        ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.FOR_YOU_CLOUD_TOPICS_MOCK) as? ForYouCloudTopicMock)
            ?.collections
            ?.map { collection ->
                TopicCollection(
                    collection.id,
                    collection.title,
                    collection.topics.map { topic -> TopicItem(topic.id, topic.name) },
                )
            }
            ?: emptyList()

    /**
     * The four getters below each read VIDEO_CONFIG again and apply their own fallback when it is
     * absent or mistyped: 15, 3, 5L and 5. Consecutive calls may therefore see different config
     * snapshots.
     */
    override fun getSchemaVersion(): Int =
        ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.VIDEO_CONFIG) as? VideoConfig)?.minVersion ?: 15

    override fun getMaxCacheSize(): Int =
        ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.VIDEO_CONFIG) as? VideoConfig)?.maxVideos ?: 3

    /**
     * Returns the cacheExpiryDays field as stored, or 5L, with no unit conversion.
     */
    override fun getCacheExpiryMillis(): Long =
        ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.VIDEO_CONFIG) as? VideoConfig)?.cacheExpiryDays ?: 5L

    override fun getSampleRate(): Int =
        ((configService as FeatureFlagsImpl).getValue(RemoteConfigKey.VIDEO_CONFIG) as? VideoConfig)?.sessionSamplingRate ?: 5


    companion object {
        private const val DEFAULT_CONTENT_CACHE_MAX_AGE_SECONDS = 1800L // 30 minutes
    }
}
