package app.remoteconfig3

import android.content.Context
import app.analytics3.AmplitudeEvent
import app.analytics3.ChannelHolder
import app.config.types.BooleanType
import app.config.types.DoubleType
import app.config.types.Failure
import app.config.types.StringType
import app.config.types.UnsupportedFailure
import app.shared.SharedUtils
import auth.repository.AuthRepositoryImpl
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.Variant
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import media.JsonDecoder
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader

// An implementation of RemoteConfigService which pulls from Amplitude
internal class AmplitudeRemoteConfigService(
    // Amplitude Experiment Library
    remoteConfig: ExperimentClient,
    authRepository: AuthRepositoryImpl,
    val deviceID: String,
    private val jsonHelper: JsonDecoder,
    private val appContext: android.content.Context,
    private val amplitudeEventExposure: ChannelHolder,
) : RemoteConfigService {

    val experimentClient: ExperimentClient = remoteConfig
    val authRepository: AuthRepositoryImpl = authRepository
    /**
     * replay = 1 makes a new collector immediately receive the most recent update, if one has been
     * emitted.
     */
    val mutableConfigFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)
    private val configUpdates: SharedFlow<Boolean> = mutableConfigFlow
    /*
    * This is a map of key: String, value: String, which is populated from the amplitude-defaults.json asset
    * and from the JSON files in the asset folders
    */
    val assetValues = mutableMapOf<String, String>()
    /*
    * Remote config keys whose JSON parsing is given a source label
    */
    private val paywallJsonKeys: Set<String> = setOf(
        RemoteConfigKey.PAYWALL_CONFIG.id,
        RemoteConfigKey.PAYWALL_PRODUCT_CARDS_CONFIG.id,
        RemoteConfigKey.PAYWALL_PRODUCT_BENEFITS_CONFIG.id
    )

    /*
    * Runs the refresh job in its own coroutine scope
    */
    override suspend fun refresh(skipRefresh: Boolean) {
        // refresh returns only after the job and everything it launches have finished.
        ConfigUpdateJob(this).run()
    }

    override fun updates(): SharedFlow<Boolean> = configUpdates

    override fun getBoolean(key: RemoteConfigKey, default: Boolean): Boolean {
        val configKey = key.id
        val variant = experimentClient.variant(configKey)
        // Here, you would log the result of your variant
        logExposure(configKey, variant)
        // The remote value wins whenever it is non-null, even if it is empty or not a boolean; the
        // asset value is used only when the remote value is null.
        val configValue = variant.value ?: assetValues[configKey]
        // Anything isBooleanString rejects returns the caller's default rather than false.
        return if (SharedUtils.isBooleanString(configValue)) {
            SharedUtils.isBooleanLiteral(configValue)
        } else {
            default
        }
    }

    /**
     * Each source is parsed separately, so an unparsable remote value falls through to the asset
     * value: remote "abc" with asset "2.5" gives 2.5.
     */
    override fun getDouble(key: RemoteConfigKey): Double {
        val configKey = key.id
        val variant = experimentClient.variant(configKey)
        // Here, you would log the result of your variant
        logExposure(configKey, variant)
        // If neither value parses, we return 0.0
        return variant.value?.toDoubleOrNull() ?: assetValues[configKey]?.toDoubleOrNull() ?: 0.0
    }

    /*
    * Get all config values, from the experiment client and from the asset defaults
    */
    override suspend fun getAll(): List<Failure> {
        val list = mutableListOf<Failure>()
        // Every remote entry is included and logged as an exposure.
        val remoteConfigValues = experimentClient.all()
        remoteConfigValues.entries.forEach { list.add(this.toConfigValue(it, true)) }
        // An asset entry is added only when the remote side lacks the key and the id matches a
        // known RemoteConfigKey, so the remote value always wins.
        val assetConfigValues = assetValues
            .filter { it.key !in remoteConfigValues.keys && RemoteConfigKey.allKeys().any { key -> key.id == it.key } }
        // Note: The above filters out any keys which have no matching RemoteConfigKey
            .map { (k, v) ->
                val newEntry = mapOf<String, Variant>(k to Variant(v)).entries.first()
                // Asset entries are built without logging, since no experiment was exposed.
                this.toConfigValue(newEntry, false)
            }
        list.addAll(assetConfigValues)
        // Entries whose payload did not parse are dropped, and sorting by key keeps the order
        // stable across sources.
        return list.filter{it != UnsupportedFailure.UNSUPPORTED}.sortedBy { it.key }
    }

    /*
    * Attempt to parse from RemoteConfig value as Long, then the asset value as Long, before
    * defaulting and returning 0
    */
    override fun getLong(key: RemoteConfigKey): Long {
        // As in getDouble, each source is parsed separately, so "1.5" remotely and "7" in assets
        // gives 7.
        val configKey = key.id
        val variant = experimentClient.variant(configKey)
        // Here, you would log the result of your variant
        logExposure(configKey, variant)
        // If neither value parses, we return 0
        return variant.value?.toLongOrNull() ?: assetValues[configKey]?.toLongOrNull() ?: 0L

    }

    /*
    * This is a convenience function allowing the ability to get the Boolean value of any key
    */
    override fun isEnabled(key: RemoteConfigKey): Boolean =
        experimentClient.variant(key.id)
            .also { logExposure(key.id, it) }
            .value
            .let { it ?: assetValues[key.id] }
            .let { SharedUtils.isBooleanLiteral(it) }

    /*
    * This will attempt to get the RemoteConfig string value, then the asset value, before 
    * defaulting and returning an empty string
    */
    override fun getString(key: RemoteConfigKey): String {
        val configKey = key.id
        val variant = experimentClient.variant(configKey)
        // Here, you would log the result of your variant
        logExposure(configKey, variant)
        // Unlike the numeric getters, a non-null remote string, even an empty one, is returned
        // without checking assets.
        val rv = variant.value ?: assetValues[configKey]
        // If rv is null, we return an empty string
        return rv ?: ""
    }

    /*
    * Builds the typed config value of a single key straight from the experiment client
    */
    override fun getValue(key: RemoteConfigKey): Failure =
        toConfigValue(mapOf(key.id to experimentClient.variant(key.id)).entries.first(), true)

    private fun toConfigValue(v: Map.Entry<String, Variant>, log: Boolean = true): Failure {
        val value = v.value.value ?: assetValues[v.key]
        // Asset values for payload keys hold whole JSON documents, so they can stand in for a
        // missing remote payload.
        val payload = v?.value?.payload?.toString() ?: assetValues[v.key]
        if (log)
            logExposure(v.key, v.value)
        fun <T : Any> f(key: String, clazz: kotlin.reflect.KClass<T>): Pair<String, kotlin.reflect.KClass<T>> {
            return key to clazz
        }

        // Keys listed here are decoded from their JSON payload into the given type instead of
        // being read as a plain value. Two ad keys share AdSizesConfig.
        val payloadMapping: MutableMap<String, kotlin.reflect.KClass<*>> = mutableMapOf(
            f(RemoteConfigKey.PODCAST_EXCLUSIONS.id, RemoteConfig.PodcastExclusions::class),
            f(RemoteConfigKey.PODCAST_CONFIGURATION_TAB.id, RemoteConfig.PodcastConfigurationTab::class),
            f(RemoteConfigKey.AUDIO_PLAYER_CONFIG.id, RemoteConfig.AudioPlayerConfig::class),
            f(RemoteConfigKey.CONVIVA_CONFIG.id, RemoteConfig.ConvivaConfig::class),
            f(RemoteConfigKey.VIDEO_CONFIG.id, RemoteConfig.VideoConfig::class),
            f(RemoteConfigKey.DOWNLOAD_CONFIG.id, RemoteConfig.DownloadConfigGroup::class),
            f(RemoteConfigKey.ADS_TEST_DEVICE_CONFIG.id, RemoteConfig.AdTestConfig::class),
            f(RemoteConfigKey.SETTINGS_CONFIG.id, RemoteConfig.SettingsConfig::class),
            f(RemoteConfigKey.HOME_EMBEDS_COLLECTION_IDS.id, RemoteConfig.HomeEmbedConfigIds::class),
            f(RemoteConfigKey.ARTICLES_OFFSCREEN_PAGE_LIMIT_CONFIG.id, RemoteConfig.OffScreenArticlePageLimitConfig::class),
            f(RemoteConfigKey.TWIB_BSC_CONTENT.id, RemoteConfig.TwibBscContentConfig::class),
            f(RemoteConfigKey.STORAGE_USAGE_REPORTING.id, RemoteConfig.StorageUsageReportingConfig::class),
            f(RemoteConfigKey.FEATURED_PODCAST_DATA_CONFIG.id, RemoteConfig.FeaturedPodcast::class),
            f(RemoteConfigKey.AD_SPACING_CONFIG.id, RemoteConfig.AdsSpacingConfigs::class),
            f(RemoteConfigKey.ADS_AD_FORMAT_ID.id, RemoteConfig.AdSizesConfig::class),
            f(RemoteConfigKey.AD_SIZES.id, RemoteConfig.AdSizesConfig::class),
            f(RemoteConfigKey.INSIDER_FAQ_DATA.id, RemoteConfig.InsiderFaqConfig::class),
            f(RemoteConfigKey.PAYWALL_PODCAST_OFFER.id, RemoteConfig.PodcastOffer::class),
            f(
                RemoteConfigKey.AMPLITUDE_PAYWALL_NEW_OLD_VARIANTS.id,
                RemoteConfig.AmplitudePaywallNewOldVariants::class
            ),
            f(RemoteConfigKey.FOR_YOU_BADGING_CONFIG.id, RemoteConfig.ForYouBadgingConfig::class),
            f(RemoteConfigKey.CORE_INSIDER_MULTIVARIATE.id, RemoteConfig.MultivariateConfig::class),
            f(RemoteConfigKey.PAYWALL_PRODUCT_CARDS_CONFIG.id, RemoteConfig.PaywallProductCardsConfigList::class),
            f(RemoteConfigKey.PAYWALL_CONFIG.id, RemoteConfig.PaywallConfig::class),
            f(RemoteConfigKey.PAYWALL_PRODUCT_BENEFITS_CONFIG.id, RemoteConfig.PaywallProductBenefitsConfigList::class),
            f(RemoteConfigKey.PAYWALL_RESTORE_SUBSCRIPTION_CONFIG.id, RemoteConfig.PaywallRestoreSubConfigList::class),
            f(RemoteConfigKey.PAYWALL_GET_ACCESS_CONFIG.id, RemoteConfig.PaywallGetAccessConfigList::class),
            f(RemoteConfigKey.PAYWALL_HOW_SUBS_WORK_CONFIG.id, RemoteConfig.PaywallHowSubsWorkConfigList::class),
            f(RemoteConfigKey.PAYWALL_AUTO_RENEWAL_CONFIG.id, RemoteConfig.PaywallAutoRenewalConfigList::class),
            f(RemoteConfigKey.PAYWALL_TERMS_AND_CONDITIONS_CONFIG.id, RemoteConfig.PaywallTermsConfigList::class),
            f(RemoteConfigKey.AMPLITUDE_TOOLTIP_WHITELIST.id, RemoteConfig.AmplitudeToolTipWhitelistConfig::class),
            f(RemoteConfigKey.IAP_CONFIG.id, RemoteConfig.IAPConfig::class),
            f(RemoteConfigKey.BOTTOM_NAVBAR_TABS_CONFIG.id, RemoteConfig.BottomNavbarTabsConfig::class),
            f(RemoteConfigKey.FOR_YOU_TABS_CONFIGURATION.id, RemoteConfig.ForYouTabsConfig::class),
            f(RemoteConfigKey.AUDIO_SLEEP_TIMER_OPTIONS_CONFIG.id, RemoteConfig.AudioSleepTimerOptions::class),
        )
        // A payload key never falls through to the boolean, double or string branches, even if
        // decoding fails.
        if (v.key in payloadMapping.keys) {
            val mapping = payloadMapping.getValue(v.key).java
            // Only the paywall keys pass a source label to the decoder.
            val customJsonSource = if (v.key in paywallJsonKeys) "AmplitudeRemoteConfigService - JSON Parsing - ${v.key}" else null
            val rv = jsonHelper.fromJson(mapping, payload, customJsonSource)
            // Any decode result that is not a Failure becomes UnsupportedFailure, which getAll
            // filters out.
            return if (rv is Failure) rv else UnsupportedFailure.UNSUPPORTED
        }
        // Keys without a payload type fall back to a boolean, double or string value
        return if (SharedUtils.isBooleanString(value)) {
            // Booleans are checked first, so "true" becomes BooleanType rather than StringType.
            BooleanType(v.key, SharedUtils.isBooleanLiteral(value))
        }  else if (value != null && value.isNotEmpty() && value.toDoubleOrNull() != null) {
            // A numeric string such as "42" becomes DoubleType 42.0.
            DoubleType(v.key, value.toDouble())
        }  else {
            // A value missing from both sources becomes an empty StringType.
            StringType(v.key, value ?: "")
        }
    }

    /**
     * An event is sent only when the variant has both a value and an experiment key. trySend does
     * not suspend, and its result is ignored, so an event is dropped if the channel cannot take
     * it.
     */
    private fun logExposure(remoteConfigKey: String, variant: Variant) {
        variant.value?.let { value ->
            variant.expKey?.let {
                val amplitudeEvent = AmplitudeEvent(remoteConfigKey, value)
                amplitudeEventExposure.channel.trySend(amplitudeEvent)
            }
        }
    }

    companion object {
        val assetFolders = listOf("wallConfig")

        /**
         * Reads the defaults file first and then the folder files, so a folder file overwrites a
         * default key with the same name. A missing defaults file or malformed JSON throws and
         * stops the load.
         */
        fun AmplitudeRemoteConfigService.loadAssetDefaults() {
            val assetValues = this.assetValues
            val assetManager = appContext.assets
            val defaults = BufferedReader(InputStreamReader(assetManager.open("amplitude-defaults.json")))
                .use { it.readText() }
                .let { JSONObject(it) }
            // Values are stored as text: true becomes "true", and nested objects become their JSON
            // string.
            defaults.keys().forEach { key -> assetValues[key] = defaults.get(key).toString() }
            assetFolders.forEach { folderPath ->
                val defaultsInFolder = (assetManager.list(folderPath) ?: arrayOf())
                // Files not ending in .json are skipped. "plans.json" is stored under "plans".
                defaultsInFolder
                    .filter { fileName -> fileName.endsWith(".json") }
                    .forEach { fileName ->
                        val json = BufferedReader(InputStreamReader(assetManager.open("$folderPath/$fileName")))
                            .use { it.readText() }
                            .let { JSONObject(it) }
                        // The whole file is stored as one value under its name
                        assetValues[fileName.removeSuffix(".json")] = JSONObjectInstrumentation.toString(json)
                    }
            }
        }
    }
}
