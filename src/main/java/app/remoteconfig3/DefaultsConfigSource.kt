package app.remoteconfig3

import app.paywall.config.PaywallRestoreSubAndTermsConfigBundle
import app.podcast.PodcastDetailHeaderColor
import app.podcast.PodcastDetailHeaderColorInput
import app.remoteconfig2.RemoteConfigSource
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.AdArticleSizeConfiguration
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.AdSimpleTopicsPlacementConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.AdSimpleTopicsSizeConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.AdsPlayHomeConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.AudioSleepTimerOptionsItem
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.DownloadConfigGroup
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.ForYouBadgingConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.HomeAdsV2Config
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.MultivariateConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallProductBenefitsConfigList
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallProductCardsConfigList
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.StorageUsageReportingConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

/**
 * The remote config reads of [RemoteConfigSource] over a [RemoteConfigService] that holds no
 * fetched values (the built app's [DefaultsConfigService]): flags answer what the service answers
 * (the caller's default, or off), numbers and lists are zero or empty, optional configs are
 * absent (the sleep timer's options are the service's), and the ad placements place no ads. The
 * refreshes ask the service to refresh.
 */
class DefaultsConfigSource(private val config: RemoteConfigService) : RemoteConfigSource {
    override fun getMultivariateConfig(): MultivariateConfig? = null
    override fun getForYouBadgingConfig() = ForYouBadgingConfig()
    override fun getAdSimpleTopicsPlacementConfig() = AdSimpleTopicsPlacementConfig(0, 0, 0)
    override suspend fun clearCache() {}
    override fun isEnabledOrDefault(key: RemoteConfigKey, defaultValue: Boolean) = config.getBoolean(key, defaultValue)
    override fun getCacheConfig(): Flow<Any?> = config.updates().map { null }
    override fun getAdsPlayHomeConfig() = AdsPlayHomeConfig(0, 0, 0)
    override fun getIntSetting(): Int = 0
    override suspend fun importSnapshot(): StorageUsageReportingConfig? = null
    override suspend fun applyOverrides() {}
    override fun getPaywallProductCardsConfigList(): PaywallProductCardsConfigList? = null
    override fun getHomeAdsV2Config() = HomeAdsV2Config(0, 0, 0)
    override suspend fun refreshWithFlag(flag: Boolean) = config.refresh(flag)
    override fun getLastUpdateMillis(): Long = 0L
    override fun getConfigString(): String = ""
    override fun getTopicList(): List<Any?> = emptyList()
    override fun getVersion(): Int = 0
    override fun isEnabled(key: RemoteConfigKey) = config.isEnabled(key)
    override suspend fun syncConfig() = config.refresh(false)
    override fun getAdSimpleTopicsSizeConfig() = AdSimpleTopicsSizeConfig(emptyList(), emptyList())
    override fun getLongSetting(): Long = 0L
    override suspend fun fetchSnapshot(): DownloadConfigGroup? = null
    override fun observeChanges(input: PodcastDetailHeaderColorInput) =
        PodcastDetailHeaderColor(input.lightDefaultColor, input.darkDefaultColor)
    override fun getCacheAgeMillis(): Long = 0L
    override fun getRegionSettings() =
        PaywallRestoreSubAndTermsConfigBundle(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
    override suspend fun prefetchConfig() = config.refresh(false)
    override suspend fun loadConfig() = config.refresh(false)
    override fun getExperimentList(): List<Any?> = emptyList()
    override fun getSectionList(): List<Any?> = emptyList()
    override fun getPaywallConfig(): PaywallConfig? = null
    override fun getSchemaVersion(): Int = 0
    override fun getSegmentList(): List<Any?> = emptyList()
    override suspend fun persistState() {}
    override fun getAdArticleSizeConfiguration() = AdArticleSizeConfiguration(emptyList(), emptyList())
    override fun isFeatureOn(key: RemoteConfigKey) = config.isEnabled(key)
    override fun getRetryCount(): Int = 0
    override fun getPaywallProductBenefitsConfigList(): PaywallProductBenefitsConfigList? = null
    override fun getBatchSize(): Int = 0
    override fun isKeySet(key: RemoteConfigKey) = config.isEnabled(key)
    override fun isFeatureEnabled(key: RemoteConfigKey) = config.getBoolean(key, false)
    override fun getFlag(key: RemoteConfigKey, default: Boolean) = config.getBoolean(key, default)
    override suspend fun refreshConfig() = config.refresh(false)
    override suspend fun setOptedIn(optedIn: Boolean) {}
    override fun getStateFlow(): Flow<RemoteConfig> = emptyFlow()
    override fun getAudioSleepTimerOptions(): List<AudioSleepTimerOptionsItem> =
        (config.getValue(RemoteConfigKey.AUDIO_SLEEP_TIMER_OPTIONS_CONFIG) as? RemoteConfig.AudioSleepTimerOptions)?.options ?: emptyList()
    override fun getAdPlacements(): List<Pair<Int, String>> = emptyList()
    override fun getMinFetchIntervalMillis(): Long = 0L
    override fun getArticleCacheRetentionSeconds(): Long = 0L
    override fun getEpisodesPageSize(): Int = 0
    override fun insiderCacheDurationMs(): Long = 0L
    override val isLoggingEnabled: Boolean = false
}
