/*
 * Declares the shapes that remote config values are decoded into, as nested data classes of
 * RemoteConfig. Every class that extends Failure passes the id of one RemoteConfigKey entry to
 * Failure's constructor, which ties that type to the key it is read from. Helper classes such as
 * InsiderFaqPage, AdSize or ColorSet carry no key and only appear inside those payloads. Decoding
 * runs through the Moshi adapters that @JsonClass(generateAdapter = true) generates. @Json names
 * set the JSON field names, default arguments fill absent fields, and a missing non-null field
 * without a default makes the decode throw. No functions are declared here; the classes only hold
 * data.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.model.paywall.v2.PaywallProductCardsConfig
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProduct
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.config.types.Failure

/**
 * RemoteConfig has no state or members of its own. It only acts as a namespace, so the nested,
 * non-inner types are written as RemoteConfig.X and need no RemoteConfig instance.
 */
class RemoteConfig {
    /**
     * variant is required and non-null, so a payload for this key without a variant string fails
     * to decode instead of giving an empty variant.
     */
    @JsonClass(generateAdapter = true)
    public data class MultivariateConfig(
        @Json(name = "variant") val variant: String,
    ) : Failure(RemoteConfigKey.CORE_INSIDER_MULTIVARIATE.id)

    /**
     * This class and the next five list classes share one shape: a required configs list of
     * PaywallRemoteProductConfig. Only the key id passed to Failure tells them apart. A payload
     * meant for one paywall section therefore decodes without error into any of the others if the
     * wrong key is used.
     */
    @JsonClass(generateAdapter = true)
    public data class PaywallTermsConfigList(
        @Json(name = "configs") val configs: List<PaywallRemoteProductConfig>,
    ) : Failure(RemoteConfigKey.PAYWALL_TERMS_AND_CONDITIONS_CONFIG.id)

    @JsonClass(generateAdapter = true)
    public data class PaywallHowSubsWorkConfigList(
        @Json(name = "configs") val configs: List<PaywallRemoteProductConfig>,
    ) : Failure(RemoteConfigKey.PAYWALL_HOW_SUBS_WORK_CONFIG.id)

    @JsonClass(generateAdapter = true)
    public data class PaywallGetAccessConfigList(
        @Json(name = "configs") val configs: List<PaywallRemoteProductConfig>,
    ) : Failure(RemoteConfigKey.PAYWALL_GET_ACCESS_CONFIG.id)

    @JsonClass(generateAdapter = true)
    public data class PaywallAutoRenewalConfigList(
        @Json(name = "configs") val configs: List<PaywallRemoteProductConfig>,
    ) : Failure(RemoteConfigKey.PAYWALL_AUTO_RENEWAL_CONFIG.id)

    @JsonClass(generateAdapter = true)
    public data class PaywallRestoreSubConfigList(
        @Json(name = "configs") val configs: List<PaywallRemoteProductConfig>,
    ) : Failure(RemoteConfigKey.PAYWALL_RESTORE_SUBSCRIPTION_CONFIG.id)

    @JsonClass(generateAdapter = true)
    public data class PaywallProductBenefitsConfigList(
        @Json(name = "configs") val configs: List<PaywallRemoteProductConfig>,
    ) : Failure(RemoteConfigKey.PAYWALL_PRODUCT_BENEFITS_CONFIG.id)

    /**
     * This class uses the same configs field name as the lists above, but its elements are
     * PaywallProductCardsConfig, so the payload under this key must match that element type.
     */
    @JsonClass(generateAdapter = true)
    public data class PaywallProductCardsConfigList(
        @Json(name = "configs") val configs: List<PaywallProductCardsConfig>,
    ) : Failure(RemoteConfigKey.PAYWALL_PRODUCT_CARDS_CONFIG.id)

    /**
     * Both fields are required. An empty products array still decodes, so readers get zero
     * products rather than a failure.
     */
    @JsonClass(generateAdapter = true)
    public data class PaywallConfig(
        @Json(name = "leadInText") val leadInText: String,
        @Json(name = "products") val products: List<PaywallRemoteProduct>,
    ) : Failure(RemoteConfigKey.PAYWALL_CONFIG.id)

    @JsonClass(generateAdapter = true)
    public data class OffScreenArticlePageLimitConfig(
        val weeklyArticles: Int = 1,
    ) : Failure(RemoteConfigKey.ARTICLES_OFFSCREEN_PAGE_LIMIT_CONFIG.id)

    /**
     * This class carries no key id and is only reached through InsiderFaqConfig.pages. Both the
     * hub and episode pages must be present for that nested decode to succeed.
     */
    @JsonClass(generateAdapter = true)
    public data class InsiderFaqPages(
        @Json(name = "hub") val hub: InsiderFaqPage,
        @Json(name = "episode") val episode: InsiderFaqPage,
    )

    /**
     * questions is required; an empty array decodes to a page with no items.
     */
    @JsonClass(generateAdapter = true)
    public data class InsiderFaqPage(
        @Json(name = "questions") val questions: List<InsiderFaqItem>,
    )

    /**
     * Both strings are required, so an item missing either its question or its answer fails the
     * whole FAQ decode.
     */
    @JsonClass(generateAdapter = true)
    public data class InsiderFaqItem(
        @Json(name = "question") val question: String,
        @Json(name = "answer") val answer: String,
    )

    /**
     * Ad sizes and spacing, read from the ads keys. Lists without a default are required, so a
     * payload that lacks one fails to decode.
     */
    @JsonClass(generateAdapter = true)
    public data class AdSize(
        val width: Int,
        val height: Int,
    )

    /**
     * The fields match AdSize, but this is a separate type. AdSizes uses this one, while
     * PositionSize and the size configurations use AdSize, so values of the two types cannot be
     * passed for each other.
     */
    @JsonClass(generateAdapter = true)
    public data class AdSizesData(
        val width: Int,
        val height: Int,
    )

    /**
     * position is a free-form string paired with its own size list. The size configurations below
     * hold a list of these next to their defaultSizes.
     */
    @JsonClass(generateAdapter = true)
    public data class PositionSize(
        val position: String,
        val sizes: List<AdSize>,
    )

    /**
     * Both lists are required and have no defaults, so a payload that lacks either interscroller
     * or mpu fails to decode.
     */
    @JsonClass(generateAdapter = true)
    public data class AdSizes(
        val interscroller: List<AdSizesData>,
        val mpu: List<AdSizesData>,
    )

    /**
     * The JSON field article maps to adSizes.
     */
    @JsonClass(generateAdapter = true)
    public data class ArticleAdSizes(
        @Json(name = "article") val adSizes: AdSizes,
    )

    /**
     * The JSON key adSizes maps to articleAdSizes, which is nullable, so a payload without it
     * decodes with null. A full path looks like
     * {"adSizes":{"article":{"interscroller":[{"width":320,"height":480}],"mpu":[{"width":300,"height":250}]}}}.
     */
    @JsonClass(generateAdapter = true)
    public data class AdSizesConfig(
        @Json(name = "adSizes") val articleAdSizes: ArticleAdSizes?,
    ) : Failure(RemoteConfigKey.AD_SIZES.id)

    /**
     * This class and the next three size configurations share one shape, with the snake_case keys
     * default_sizes and position_sizes. Both are required in each class; only the Failure key
     * differs.
     */
    @JsonClass(generateAdapter = true)
    public data class AdArticleSizeConfiguration(
        @Json(name = "default_sizes") val defaultSizes: List<AdSize>,
        @Json(name = "position_sizes") val positionSizes: List<PositionSize>,
    ) : Failure(RemoteConfigKey.ADS_ARTICLES_SIZE_CONFIGURATION.id)

    @JsonClass(generateAdapter = true)
    public data class AdSimpleTopicsSizeConfig(
        @Json(name = "default_sizes") val defaultSizes: List<AdSize>,
        @Json(name = "position_sizes") val positionSizes: List<PositionSize>,
    ) : Failure(RemoteConfigKey.ADS_SIMPLE_TOPICS_SIZE_CONFIGURATION.id)

    @JsonClass(generateAdapter = true)
    public data class AdsPlayHomeSizeConfig(
        @Json(name = "default_sizes") val defaultSizes: List<AdSize>,
        @Json(name = "position_sizes") val positionSizes: List<PositionSize>,
    ) : Failure(RemoteConfigKey.ADS_PLAY_HOME_SIZE_CONFIG.id)

    @JsonClass(generateAdapter = true)
    public data class HomeAdsV2SizeConfig(
        @Json(name = "default_sizes") val defaultSizes: List<AdSize>,
        @Json(name = "position_sizes") val positionSizes: List<PositionSize>,
    ) : Failure(RemoteConfigKey.ADS_HOME_2_SIZE_CONFIG.id)

    /**
     * This class and the next two placement configurations share interval, first_ad_position and
     * max_ads. All three are required Ints with no defaults, and nothing here checks their range,
     * so zero or negative values decode exactly as given.
     */
    @JsonClass(generateAdapter = true)
    public data class AdSimpleTopicsPlacementConfig(
        @Json(name = "interval") val adInterval: Int,
        @Json(name = "first_ad_position") val firstAdPosition: Int,
        @Json(name = "max_ads") val maxAds: Int,
    ) : Failure(RemoteConfigKey.ADS_SIMPLE_TOPICS_PLACEMENT_CONFIGURATION.id)

    @JsonClass(generateAdapter = true)
    public data class AdsPlayHomeConfig(
        @Json(name = "interval") val adInterval: Int,
        @Json(name = "first_ad_position") val firstAdPosition: Int,
        @Json(name = "max_ads") val maxAds: Int,
    ) : Failure(RemoteConfigKey.ADS_PLAY_HOME_AD_CONFIGURATION.id)

    @JsonClass(generateAdapter = true)
    public data class HomeAdsV2Config(
        @Json(name = "interval") val adInterval: Int,
        @Json(name = "first_ad_position") val firstAdPosition: Int,
        @Json(name = "max_ads") val maxAds: Int,
    ) : Failure(RemoteConfigKey.ADS_HOME_2_AD_CONFIGURATION.id)

    /** A home ads variant name with its placement; config may be absent. */
    @JsonClass(generateAdapter = true)
    public data class HomeAdsVariantConfig(
        val variant: String,
        val config: HomeAdsV2Config?,
    )

    /**
     * The spacing values are Doubles, so a JSON integer such as 16 is accepted and read as 16.0.
     * The JSON names differ from the property names; for example, spacing is read into
     * contentSpacing.
     */
    @JsonClass(generateAdapter = true)
    public data class AdsSpacingConfigs(
        @Json(name = "first_spacing") val firstAdSpacing: Double,
        @Json(name = "minimum_distance") val minimumSpaceBetweenAds: Double,
        @Json(name = "spacing") val contentSpacing: Double,
    ) : Failure(RemoteConfigKey.AD_SPACING_CONFIG.id)

    @JsonClass(generateAdapter = true)
    public data class AdFormatIdConfig(
        val adFormatId: List<String>,
    ) : Failure(RemoteConfigKey.ADS_AD_FORMAT_ID.id)

    /**
     * testIds is nullable with no default, so a payload without test_ids decodes with null rather
     * than an empty list.
     */
    @JsonClass(generateAdapter = true)
    public data class AdTestConfig(
        @Json(name = "test_ids") val testIds: List<String>?,
    ) : Failure(RemoteConfigKey.ADS_TEST_DEVICE_CONFIG.id)

    /**
     * Both counts are required Ints with no defaults; an absent on_first_load or
     * on_scroll_addition fails the decode.
     */
    @JsonClass(generateAdapter = true)
    public data class TopicsAdsPreloadingConfig(
        @Json(name = "on_first_load") val onFirstLoad: Int,
        @Json(name = "on_scroll_addition") val onScrollAddition: Int,
    ) : Failure(RemoteConfigKey.ADS_TOPICS_PRELOADING_CONFIG.id)

    /**
     * marketing_cards_enabled is a required Boolean, so there is no implicit false when the key is
     * missing.
     */
    @JsonClass(generateAdapter = true)
    public data class AmplitudePaywallNewOldVariants(
        @Json(name = "marketing_cards_enabled") val marketingCardsEnabled: Boolean,
    ) : Failure(RemoteConfigKey.AMPLITUDE_PAYWALL_NEW_OLD_VARIANTS.id)

    /**
     * The JSON key tooltip_list is read into configs, and the list is required.
     */
    @JsonClass(generateAdapter = true)
    public data class AmplitudeToolTipWhitelistConfig(
        @Json(name = "tooltip_list") val configs: List<String>,
    ) : Failure(RemoteConfigKey.AMPLITUDE_TOOLTIP_WHITELIST.id)

    /**
     * @param maxCacheSizeInMb: Max cache size can support for audio media content.
     * @param audioSaveIntervalSeconds: How often to save audio progress.
     * @param brirarixAudioDeleteDurationDays: Number of days to keep Brirarix episodes.
     */
    @JsonClass(generateAdapter = true)
    public data class AudioPlayerConfig(
        @Json(name = "max_cache_size_in_mb") val maxCacheSizeInMb: Long = 40,
        @Json(name = "audio_save_interval_seconds") val audioSaveIntervalSeconds: Long = 0,
        @Json(name = "brirarix_audio_delete_duration") val brirarixAudioDeleteDurationDays: Long = 0,
        @Json(name = "brirarix_audio_min_progress") val brirarixAudioMinProgress: Float = 0.005f,
        @Json(name = "continue_listening_audio_limit") val continueListeningAudioLimit: Int = 8,
        @Json(name = "blacklist_decoder_names") val blacklistDecoderNames: List<String>? = null,
        @Json(name = "bg_restriction_handler_criteria")
        val bgRestrictionHandlerCriteria: Map<String, List<String>>? = null,
    ) : Failure(RemoteConfigKey.AUDIO_PLAYER_CONFIG.id)

    /**
     * options is required. Each item must also carry type and text, so one malformed item fails
     * the decode of the whole list.
     */
    @JsonClass(generateAdapter = true)
    public data class AudioSleepTimerOptions(
        @Json(name = "options") val options: List<AudioSleepTimerOptionsItem>,
    ) : Failure(RemoteConfigKey.AUDIO_SLEEP_TIMER_OPTIONS_CONFIG.id)

    /** Type and text are required; value may be null. */
    @JsonClass(generateAdapter = true)
    public data class AudioSleepTimerOptionsItem(
        @Json(name = "type") val type: String,
        @Json(name = "value") val value: Int? = null,
        @Json(name = "text") val text: String,
    )

    /**
     * The three nullable lists use their property names as JSON keys. Each one is null
     * independently when its key is absent, so a payload with only play still decodes.
     */
    @JsonClass(generateAdapter = true)
    public data class BottomNavbarTabsConfig(
        val legacy: List<String>?,
        val play: List<String>?,
        val premium: List<String>?,
    ) : Failure(RemoteConfigKey.BOTTOM_NAVBAR_TABS_CONFIG.id)

    /** ColorSet class to store `dark` and `light` colors. */
    @JsonClass(generateAdapter = true)
    public data class ColorSet(
        val dark: String,
        val light: String,
    )

    /**
     * Both fields are required. The JSON key customer_key maps to customerKey, while url keeps its
     * name.
     */
    @JsonClass(generateAdapter = true)
    public data class ConvivaApiConfig(
        val url: String,
        @Json(name = "customer_key") val customerKey: String,
    )

    /**
     * All three environments must be present in the payload, or the enclosing ConvivaConfig decode
     * fails, even though each environment is a separate object.
     */
    @JsonClass(generateAdapter = true)
    public data class ConvivaEnvConfig(
        val dev: ConvivaApiConfig,
        val staging: ConvivaApiConfig,
        val prod: ConvivaApiConfig,
    )

    /** These are parameters to configure Conviva SDK API. */
    @JsonClass(generateAdapter = true)
    public data class ConvivaConfig(
        @Json(name = "api_config") val apiConfig: ConvivaEnvConfig,
    ) : Failure(RemoteConfigKey.CONVIVA_CONFIG.id)

    /**
     *  This config holds the download config related information.
     *  @param editionDownloadLimit: total limit for edition downloads.
     *  @param podcastDownloadLimit: total limit for podcast downloads.
     *  @param pdfDownloadLimit: total limit for pdf downloads.
     *  @param concurrentEditionDownload: limits the num of concurrent edition downloads.
     *  @param concurrentPodcastDownload: limits the num of concurrent podcast download.
     *  @param concurrentPdfDownload: limits the num of concurrent pdf download.
     *  @param concurrentQaoDownload: limits the num of concurrent qao download.
     *  @param staleDownloadCleanupInMinute: the time that a download needs to be stuck to be cancelled.
     *  @param downloadAutoStopThrottleInMinute: delay before downloads are auto stopped.
     *  @param toQueueMaxRetryAttempts: maximum number of times to retry enqueueing a download work.
     *    Default is 5.
     *  @param toQueueRetryBaseDelaySecs: base delay in seconds for the first retry attempt of
     *    download work enqueue. Default is 30.
     *  @param toQueueRetryMaxDelaySecs: maximum delay cap in seconds for individual retry attempts
     *    of download work enqueue. Default is 1800 (30 minutes).
     */
    @JsonClass(generateAdapter = true)
    public data class DownloadConfigGroup(
        @Json(name = "edition_download_limit") val editionDownloadLimit: Int,
        @Json(name = "podcast_download_limit") val podcastDownloadLimit: Int = -1,
        @Json(name = "pdf_download_limit") val pdfDownloadLimit: Int = -1,
        @Json(name = "concurrent_edition_downloads") val concurrentEditionDownload: Int,
        @Json(name = "concurrent_pdf_downloads") val concurrentPdfDownload: Int = -1,
        @Json(name = "concurrent_podcast_downloads") val concurrentPodcastDownload: Int = -1,
        @Json(name = "concurrent_qao_downloads") val concurrentQaoDownload: Int = -1,
        @Json(name = "stale_download_cleanup_mins") val staleDownloadCleanupInMinute: Long = 0L,
        @Json(name = "refresh_interval_mins") val downloadsReconcileRefreshIntervalInMinute: Long = 0L,
        @Json(name = "download_auto_stop_throttle_mins") val downloadAutoStopThrottleInMinute: Long = -1,
        @Json(name = "auto_download_prompt_expiry_mins") val autoDownloadPromptExpiryMins: Long = -1,
        @Json(name = "to_queue_max_retry_attempts") val toQueueMaxRetryAttempts: Int = 5,
        @Json(name = "to_queue_retry_base_delay_secs") val toQueueRetryBaseDelaySecs: Long = 30,
        @Json(name = "to_queue_retry_max_delay_secs") val toQueueRetryMaxDelaySecs: Long = 1800,
    ) : Failure(RemoteConfigKey.DOWNLOAD_CONFIG.id)

    /** Config for featured podcasts: promoHeadline, title, description and image icon. */
    @JsonClass(generateAdapter = true)
    public data class FeaturedPodcast(
        val podcastId: String,
        val episodeId: String,
        val promoHeadline: String,
        val title: String,
        val description: String,
        val image: String,
    ) : Failure(RemoteConfigKey.FEATURED_PODCAST_DATA_CONFIG.id)

    /** An absent key takes its default; an explicit null fails the decode. */
    @JsonClass(generateAdapter = true)
    public data class ForYouBadgingConfig(
        val dismissDurationHours: Int = 24,
        val enableNewLabel: Boolean = false,
        val enableRedDot: Boolean = false,
    ) : Failure(RemoteConfigKey.FOR_YOU_BADGING_CONFIG.id)

    /**
     * The JSON slug is read into id and name into title, so code using id receives the slug
     * string.
     */
    @JsonClass(generateAdapter = true)
    public data class ForYouConfigTopic(
        @Json(name = "slug") val id: String,
        @Json(name = "name") val title: String,
    )

    /**
     * id keeps its JSON name, while name is read into title and tags into cloudTopics. Each tag
     * element is decoded as a ForYouConfigTopic.
     */
    @JsonClass(generateAdapter = true)
    public data class ForYouConfigTopicCollection(
        val id: String,
        @Json(name = "name") val title: String,
        @Json(name = "tags") val cloudTopics: List<ForYouConfigTopic>,
    )

    /**
     * The JSON key data holds the collections. A full payload looks like
     * {"data":[{"id":"c1","name":"News","tags":[{"slug":"politics","name":"Politics"}]}]}, which
     * decodes to one collection holding one topic whose id is politics.
     */
    @JsonClass(generateAdapter = true)
    public data class ForYouCloudTopicMock(
        @Json(name = "data") val cloudTopicCollections: List<ForYouConfigTopicCollection>,
    ) : Failure(RemoteConfigKey.FOR_YOU_CLOUD_TOPICS_MOCK.id)

    /**
     * Both lists are nullable with no defaults, so a missing b2b or b2c key gives null for that
     * list alone.
     */
    @JsonClass(generateAdapter = true)
    public data class ForYouTabsConfig(
        val b2b: List<String>?,
        val b2c: List<String>?,
    ) : Failure(RemoteConfigKey.FOR_YOU_TABS_CONFIGURATION.id)

    /**
     * The JSON key home_embed_collections is read into embedIds, which is null when the key is
     * absent.
     */
    @JsonClass(generateAdapter = true)
    public data class HomeEmbedConfigIds(
        @Json(name = "home_embed_collections") val embedIds: List<String>?,
    ) : Failure(RemoteConfigKey.HOME_EMBEDS_COLLECTION_IDS.id)

    /**
     * product_code maps to productCode, while ids keeps its name; both are required.
     */
    @JsonClass(generateAdapter = true)
    public data class IAPConfigProducts(
        @Json(name = "product_code") val productCode: String,
        val ids: List<String>,
    )

    /**
     * rate_limit and grace_period are required Longs. Their units are not fixed by this type, and
     * no range check happens here.
     */
    @JsonClass(generateAdapter = true)
    public data class IAPConfig(
        @Json(name = "rate_limit") val rateLimit: Long,
        @Json(name = "grace_period") val gracePeriod: Long,
        val products: List<IAPConfigProducts>,
    ) : Failure(RemoteConfigKey.IAP_CONFIG.id)

    /** pages is null when the key is absent; an explicit null fails the decode. */
    @JsonClass(generateAdapter = true)
    public data class InsiderFaqConfig(
        val pages: InsiderFaqPages?,
    ) : Failure(RemoteConfigKey.INSIDER_FAQ_DATA.id)

    /**
     * property is required, but text may be null or absent.
     */
    @JsonClass(generateAdapter = true)
    public data class PaywallProductBenefit(
        val property: String,
        val text: String?,
    )

    /**
     * This class carries no key id. The JSON keys are assignTo and data as written, and both are
     * required.
     */
    @JsonClass(generateAdapter = true)
    public data class PaywallProductBenefitsConfig(
        val assignTo: String,
        val data: List<PaywallProductBenefit>,
    )

    /**
     * This class has the same configs shape as PaywallTermsConfigList but extends nothing and
     * carries no key id.
     */
    @JsonClass(generateAdapter = true)
    public data class PaywallProductTermsConfigList(
        @Json(name = "configs") val configs: List<PaywallRemoteProductConfig>,
    )

    /**
     * cacheEnabled and maxCacheSizeInMb are required; the other three take their defaults when
     * absent.
     */
    @JsonClass(generateAdapter = true)
    public data class PlayerConfig(
        @Json(name = "cache_enabled") val cacheEnabled: Boolean,
        @Json(name = "max_cache_size_in_mb") val maxCacheSizeInMb: Long,
        @Json(name = "audio_save_interval_seconds") val audioSaveIntervalSeconds: Long = 0,
        @Json(name = "blacklist_decoder_names") val blacklistDecoderNames: List<String>? = null,
        @Json(name = "bg_restriction_handler_criteria")
        val bgRestrictionHandlerCriteria: Map<String, List<String>>? = null,
    )

    /**
     * audio is required. For example, {"audio":{"cache_enabled":true,"max_cache_size_in_mb":100}}
     * decodes with audioSaveIntervalSeconds 0 and both nullable fields null.
     */
    @JsonClass(generateAdapter = true)
    public data class PlayerConfigGroup(
        val audio: PlayerConfig,
    ) : Failure(RemoteConfigKey.PLAYER_CONFIG.id)

    /**
     * The sort priorities map keys to Int values, and the header colours map keys to a ColorSet
     * that needs both dark and light. The first four fields are required, and episodeListPageSize
     * is null when absent.
     */
    @JsonClass(generateAdapter = true)
    public data class PodcastConfigurationTab(
        @Json(name = "collection_sort_priority") val collectionSortPriority: Map<String, Int>,
        @Json(name = "collection_to_exclude") val collectionToExclude: List<String>,
        @Json(name = "trailers_to_include") val trailersToInclude: List<String>,
        @Json(name = "header_background_color") val headerBackgroundColor: Map<String, ColorSet>,
        @Json(name = "episode_list_page_size") val episodeListPageSize: Int?,
    ) : Failure(RemoteConfigKey.PODCAST_CONFIGURATION_TAB.id)

    /**
     * The JSON key exclusions is read into ids, and the list is required.
     */
    @JsonClass(generateAdapter = true)
    public data class PodcastExclusions(
        @Json(name = "exclusions") val ids: List<String>,
    ) : Failure(RemoteConfigKey.PODCAST_EXCLUSIONS.id)

    /**
     * Both fields are required, and the JSON keys are the camelCase names category and offerText.
     */
    @JsonClass(generateAdapter = true)
    public data class PodcastOffer(
        val category: String,
        val offerText: String,
    ) : Failure(RemoteConfigKey.PAYWALL_PODCAST_OFFER.id)

    /**
     * All three strings are required, so a payload missing any one of them fails to decode.
     */
    @JsonClass(generateAdapter = true)
    public data class SettingsConfig(
        @Json(name = "delete_account_url") val deleteAccountUrl: String,
        @Json(name = "delete_account_help_guide_url") val deleteAccountHelpUrl: String,
        @Json(name = "debug_settings_passcode") val debugSettingsPasscode: String,
    ) : Failure(RemoteConfigKey.SETTINGS_CONFIG.id)

    /** An absent key takes its default; an explicit null fails the decode. */
    @JsonClass(generateAdapter = true)
    public data class StorageUsageReportingConfig(
        val enabled: Boolean = false,
        @Json(name = "interval_in_hours") val hoursInterval: Long = 24,
        @Json(name = "number_of_paths_to_send") val numPathsToSend: Long = 10,
    ) : Failure(RemoteConfigKey.STORAGE_USAGE_REPORTING.id)

    /**
     * The JSON key bsc is read into bscContent, which is null when the key is absent.
     */
    @JsonClass(generateAdapter = true)
    public data class TwibBscContentConfig(
        @Json(name = "bsc") val bscContent: List<String>?,
    ) : Failure(RemoteConfigKey.TWIB_BSC_CONTENT.id)

    /** Devices (by API level or model) whose video player needs the surface workaround. */
    @JsonClass(generateAdapter = true)
    public data class VideoSurfaceWorkaroundConfig(
        @Json(name = "os_api_levels") val osApiLevels: List<Int?> = emptyList(),
        @Json(name = "device_models") val deviceModels: List<String> = emptyList(),
    )

    /**
     * playlistPageSize and cacheExpirationTimeMins are nullable with no default, so they become
     * null when absent. The other fields fall back to their defaults. If player_surface_workaround
     * is given as an empty object {}, it decodes to a VideoSurfaceWorkaroundConfig whose two lists
     * are empty.
     */
    @JsonClass(generateAdapter = true)
    public data class VideoConfig(
        @Json(name = "playlist_page_size") val playlistPageSize: Int?,
        @Json(name = "cache_expiration_time_mins") val cacheExpirationTimeMins: Long?,
        @Json(name = "player_surface_workaround")
        val playerSurfaceWorkaround: VideoSurfaceWorkaroundConfig? = null,
        @Json(name = "video_save_interval_seconds") val videoSaveIntervalSeconds: Long = 0L,
        @Json(name = "brirarix_video_delete_duration") val brirarixVideoDeleteDuration: Long = 0L,
        @Json(name = "batch_multiplier") val batchMultiplier: Int? = null,
        @Json(name = "max_parallel_requests") val maxParallelRequests: Int? = null,
    ) : Failure(RemoteConfigKey.VIDEO_CONFIG.id)
}
