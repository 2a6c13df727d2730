package app.remoteconfig2

import app.paywall.config.PaywallRestoreSubAndTermsConfigBundle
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
import marker.CloudTopicCollection
import app.podcast.PodcastDetailHeaderColor
import app.podcast.PodcastDetailHeaderColorInput

/**
 * Remote configuration reads, plus suspend operations. RemoteConfigSource.java is the same
 * interface as compiled code shows it (each suspend member there takes a continuation as its last
 * argument and returns Object); this is the form Kotlin callers call. It also holds the members
 * that callers importing it from app.remoteconfig4 use (RemoteConfigRepositoryImpl there implements
 * them), so one interface serves both.
 */
interface RemoteConfigSource {

    fun getMultivariateConfig(): MultivariateConfig?

    fun getForYouBadgingConfig(): ForYouBadgingConfig

    fun getAdSimpleTopicsPlacementConfig(): AdSimpleTopicsPlacementConfig

    suspend fun clearCache()

    /**
     * Unlike isEnabled and isFeatureOn, the caller supplies the fallback value.
     */
    fun isEnabledOrDefault(key: RemoteConfigKey, defaultValue: Boolean): Boolean

    /**
     * The only member that returns a Flow; every other getter returns its value directly.
     */
    fun getCacheConfig(): Flow<Any?>

    fun getAdsPlayHomeConfig(): AdsPlayHomeConfig

    fun getIntSetting(): Int

    /** The storage usage reporting settings, or null when none are set. */
    suspend fun importSnapshot(): StorageUsageReportingConfig?

    /** The For You cloud topics' mock collections; empty when none are set. */
    suspend fun applyOverrides(): List<CloudTopicCollection>

    fun getPaywallProductCardsConfigList(): PaywallProductCardsConfigList?

    fun getHomeAdsV2Config(): HomeAdsV2Config

    suspend fun refreshWithFlag(flag: Boolean)

    fun getLastUpdateMillis(): Long

    fun getConfigString(): String

    fun getTopicList(): List<Any?>

    fun getVersion(): Int

    fun isEnabled(key: RemoteConfigKey): Boolean

    suspend fun syncConfig()

    fun getAdSimpleTopicsSizeConfig(): AdSimpleTopicsSizeConfig

    fun getLongSetting(): Long

    /** The download settings, or null when none are set. */
    suspend fun fetchSnapshot(): DownloadConfigGroup?

    /**
     * Returns a PodcastDetailHeaderColor directly for the given input, not a Flow.
     */
    fun observeChanges(input: PodcastDetailHeaderColorInput): PodcastDetailHeaderColor

    fun getCacheAgeMillis(): Long

    fun getRegionSettings(): PaywallRestoreSubAndTermsConfigBundle

    suspend fun prefetchConfig()

    /** Does the same fetch as [fetchSnapshot]. */
    suspend fun loadConfig(): DownloadConfigGroup?

    fun getExperimentList(): List<Any?>

    fun getSectionList(): List<Any?>

    fun getPaywallConfig(): PaywallConfig?

    fun getSchemaVersion(): Int

    fun getSegmentList(): List<Any?>

    suspend fun persistState()

    fun getAdArticleSizeConfiguration(): AdArticleSizeConfiguration

    fun isFeatureOn(key: RemoteConfigKey): Boolean

    fun getRetryCount(): Int

    fun getPaywallProductBenefitsConfigList(): PaywallProductBenefitsConfigList?

    fun getBatchSize(): Int

    /**
     * Whether the key's flag is on. isFeatureEnabled answers from another lookup of the config
     * service, so the two may differ for the same key.
     */
    fun isKeySet(key: RemoteConfigKey): Boolean

    fun isFeatureEnabled(key: RemoteConfigKey): Boolean

    /** Like isKeySet, with a fallback the caller supplies. */
    fun getFlag(key: RemoteConfigKey, default: Boolean): Boolean

    suspend fun refreshConfig()

    suspend fun setOptedIn(optedIn: Boolean)

    /** The whole config as it changes. */
    fun getStateFlow(): Flow<RemoteConfig>

    /** The sleep timer choices in stored order; empty when none are configured. */
    fun getAudioSleepTimerOptions(): List<AudioSleepTimerOptionsItem>

    /** Ad positions with their ad unit names. */
    fun getAdPlacements(): List<Pair<Int, String>>

    /** How long fetched content counts as fresh before it is fetched again. */
    fun getMinFetchIntervalMillis(): Long

    /** How long cached articles are kept, in seconds; zero or less means the caller's default. */
    fun getArticleCacheRetentionSeconds(): Long

    /** How many podcast episodes one page loads. */
    fun getEpisodesPageSize(): Int

    /** How long the insider sections stay cached. */
    fun insiderCacheDurationMs(): Long

    /** Whether the download logs are written. */
    val isLoggingEnabled: Boolean
}
