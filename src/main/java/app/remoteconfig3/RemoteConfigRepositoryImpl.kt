/*
 * Exposes a Firebase Remote Config client through the repository interface. refresh fetches and
 * activates values, then reports success or failure on a shared flow, and the typed getters read
 * single keys from the client. getAll and getValue both send raw entries through parseEntry, which
 * tries each value as a boolean, then as a double, then as JSON decoded into a type chosen by its
 * key. Values that fit none of these become UnsupportedFailure.UNSUPPORTED. The getters read
 * whatever the client currently holds, so callers that need fresh values should wait for an
 * emission from updates() after calling refresh.
 */
package app.remoteconfig3

import app.config.types.BooleanType
import app.config.types.DoubleType
import app.config.types.Failure
import app.config.types.UnsupportedFailure
import app.logging4.SubscriberRegistry
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as FirebaseRemoteConfigClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue as RemoteConfigEntry
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.tasks.await
import media.JsonDecoder
import kotlin.reflect.KClass

/**
 * Holds no cached config of its own: every read goes to the client, and the only state is the flow
 * of refresh outcomes.
 */
class RemoteConfigRepositoryImpl(
    private val remoteConfig: FirebaseRemoteConfigClient,
    private val jsonHelper: JsonDecoder,
) : RemoteConfigRepository {
    /**
     * Replay of 1 lets a collector that subscribes after a refresh still receive the latest
     * outcome: true when the refresh finished, false when any step threw.
     */
    private val mutableUpdates = MutableSharedFlow<Boolean>(1)
    override fun updates(): SharedFlow<Boolean> = mutableUpdates

    /**
     * With cache true, the fetch ignores any minimum interval and activate runs as a separate
     * step, so result is activate's flag. With cache false, fetchAndActivate follows the client's
     * configured settings and its flag becomes result. Either way, a failed task makes await
     * throw, and runCatching routes the error to the failure branch.
     */
    override suspend fun refresh(cache: Boolean) {
        runCatching {
            val result = if (cache) {
                // Fetch with no minimum fetch interval, then activate the fetched values.
                remoteConfig.fetch(0L).await()
                remoteConfig.activate().await()
            } else {
                remoteConfig.fetchAndActivate().await()
            }

            // The flow emits true whether or not result is true. A successful refresh that changed
            // nothing active is therefore still reported as success.
            SubscriberRegistry.info("Remote Config params updated: $result")
            mutableUpdates.emit(true)
        }.onFailure { error ->
            SubscriberRegistry.error(error, "Remote Config fetch update failed")
            // Failures are logged and reported rather than rethrown, so refresh returns normally
            // even when the fetch fails.
            mutableUpdates.emit(false)
        }
    }

    /**
     * For example, a key with no value anywhere yields "", so defaultValue comes back; a key
     * holding "false" reaches the client's getBoolean and yields false. isEnabled skips this check
     * and has no fallback.
     */
    override fun getBoolean(key: RemoteConfigKey, defaultValue: Boolean): Boolean {
        // An empty string means the key has no value, so the given default is used.
        if (remoteConfig.getString(key.id) == "") {
            return defaultValue
        }
        return remoteConfig.getBoolean(key.id)
    }

    /**
     * The plain getters take no default, so whatever the client returns for a missing key is
     * passed through unchanged.
     */
    override fun getDouble(key: RemoteConfigKey): Double = remoteConfig.getDouble(key.id)

    override fun getLong(key: RemoteConfigKey): Long = remoteConfig.getLong(key.id)

    override fun getString(key: RemoteConfigKey): String = remoteConfig.getString(key.id)

    /**
     * Every entry the client reports goes through parseEntry, and unsupported markers are removed.
     * For example, entries b="true", a="1.5", c="text" give BooleanType b and DoubleType a, while
     * c is dropped (it is not a listed key), so the sorted result is [a, b].
     */
    override suspend fun getAll(): List<Failure> {
        return remoteConfig.getAll()
            .map { entry -> parseEntry(entry) }
            .filterNot { it == UnsupportedFailure.UNSUPPORTED }
            .sortedBy { it.key }
    }

    /**
     * Wraps the single value in a one-entry map so it can reuse parseEntry. Unlike getAll, this
     * can return UnsupportedFailure.UNSUPPORTED to the caller.
     */
    override fun getValue(key: RemoteConfigKey): Failure {
        val value = remoteConfig.getValue(key.id)

        return parseEntry(mapOf(key.id to value).entries.first())
    }

    override fun isEnabled(key: RemoteConfigKey): Boolean = remoteConfig.getBoolean(key.id)

    fun parseEntry(
        entry: Map.Entry<String, RemoteConfigEntry>,
    ): Failure {
        // Rebuilt on every call. It is only consulted in the else branch, for keys that no
        // explicit when branch matched.
        val firebaseKeys = mutableMapOf<String, KClass<*>>(
            RemoteConfigKey.FOR_YOU_CLOUD_TOPICS_MOCK.id to RemoteConfig.ForYouCloudTopicMock::class,
            RemoteConfigKey.FOR_YOU_BADGING_CONFIG.id to RemoteConfig.ForYouBadgingConfig::class,
            RemoteConfigKey.AUDIO_SLEEP_TIMER_OPTIONS_CONFIG.id to RemoteConfig.AudioSleepTimerOptions::class,
            RemoteConfigKey.ADS_HOME_2_AD_CONFIGURATION.id to RemoteConfig.HomeAdsV2Config::class,
            RemoteConfigKey.ADS_HOME_2_SIZE_CONFIG.id to RemoteConfig.HomeAdsV2SizeConfig::class,
            RemoteConfigKey.ADS_PLAY_HOME_AD_CONFIGURATION.id to RemoteConfig.AdsPlayHomeConfig::class,
            RemoteConfigKey.ADS_PLAY_HOME_SIZE_CONFIG.id to RemoteConfig.AdsPlayHomeSizeConfig::class,
            RemoteConfigKey.ADS_SIMPLE_TOPICS_PLACEMENT_CONFIGURATION.id to RemoteConfig.AdSimpleTopicsPlacementConfig::class,
            RemoteConfigKey.ADS_SIMPLE_TOPICS_SIZE_CONFIGURATION.id to RemoteConfig.AdSimpleTopicsSizeConfig::class,
            RemoteConfigKey.ADS_ARTICLES_SIZE_CONFIGURATION.id to RemoteConfig.AdArticleSizeConfiguration::class,
        )

        // Try the value as a boolean, then as a double, then as a JSON config for known keys.
        return try {
            // Booleans are tried first, so any value the client accepts as a boolean never reaches
            // the double check, even if it is also numeric.
            BooleanType(entry.key, entry.value.asBoolean())
        } catch (e: IllegalArgumentException) {
            try {
                // Reached only when asBoolean threw IllegalArgumentException; a value that is also
                // not numeric throws again and falls through to the JSON step.
                DoubleType(entry.key, entry.value.asDouble())
            } catch (e: IllegalArgumentException) {
                // At this point the value is neither boolean nor numeric, so it is read as text
                // and interpreted by key.
                val value = entry.value.asString()
                // Each listed key decodes into its own config type. A null from the decoder
                // becomes UnsupportedFailure.UNSUPPORTED, which getAll then drops.
                when (entry.key) {
                    RemoteConfigKey.PODCAST_EXCLUSIONS.id -> {
                        jsonHelper.fromJson<RemoteConfig.PodcastExclusions>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.PODCAST_CONFIGURATION_TAB.id -> {
                        jsonHelper.fromJson<RemoteConfig.PodcastConfigurationTab>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.AUDIO_PLAYER_CONFIG.id -> {
                        jsonHelper.fromJson<RemoteConfig.AudioPlayerConfig>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.CONVIVA_CONFIG.id -> {
                        jsonHelper.fromJson<RemoteConfig.ConvivaConfig>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.VIDEO_CONFIG.id -> {
                        jsonHelper.fromJson<RemoteConfig.VideoConfig>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.DOWNLOAD_CONFIG.id -> {
                        jsonHelper.fromJson<RemoteConfig.DownloadConfigGroup>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.ADS_TEST_DEVICE_CONFIG.id -> {
                        jsonHelper.fromJson<RemoteConfig.AdTestConfig>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.SETTINGS_CONFIG.id -> {
                        jsonHelper.fromJson<RemoteConfig.SettingsConfig>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.HOME_EMBEDS_COLLECTION_IDS.id -> {
                        jsonHelper.fromJson<RemoteConfig.HomeEmbedConfigIds>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.FOR_YOU_TABS_CONFIGURATION.id -> {
                        jsonHelper.fromJson<RemoteConfig.ForYouTabsConfig>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.ARTICLES_OFFSCREEN_PAGE_LIMIT_CONFIG.id -> {
                        jsonHelper.fromJson<RemoteConfig.OffScreenArticlePageLimitConfig>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.TWIB_BSC_CONTENT.id -> {
                        jsonHelper.fromJson<RemoteConfig.TwibBscContentConfig>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.STORAGE_USAGE_REPORTING.id -> {
                        jsonHelper.fromJson<RemoteConfig.StorageUsageReportingConfig>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.AD_SIZES.id -> {
                        jsonHelper.fromJson<RemoteConfig.AdSizesConfig>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.FEATURED_PODCAST_DATA_CONFIG.id -> {
                        jsonHelper.fromJson<RemoteConfig.FeaturedPodcast>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.AD_SPACING_CONFIG.id -> {
                        jsonHelper.fromJson<RemoteConfig.AdsSpacingConfigs>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.ADS_AD_FORMAT_ID.id -> {
                        jsonHelper.fromJson<RemoteConfig.AdFormatIdConfig>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.INSIDER_FAQ_DATA.id -> {
                        jsonHelper.fromJson<RemoteConfig.InsiderFaqConfig>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.ADS_TOPICS_PRELOADING_CONFIG.id -> {
                        jsonHelper.fromJson<RemoteConfig.TopicsAdsPreloadingConfig>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    RemoteConfigKey.ADS_HOME_2_SIZE_CONFIG.id -> {
                        jsonHelper.fromJson<RemoteConfig.HomeAdsV2SizeConfig>(value)
                            ?: UnsupportedFailure.UNSUPPORTED
                    }

                    else -> {
                        // Keys in firebaseKeys are decoded with the class-based overload, and the
                        // result is cast to Failure. A null result, or a decoded object that is
                        // not a Failure, becomes UnsupportedFailure.UNSUPPORTED.
                        if (entry.key in firebaseKeys.keys) {
                            jsonHelper.fromJson(
                                firebaseKeys.getValue(entry.key).java,
                                value,
                                null,
                            ) as? Failure ?: UnsupportedFailure.UNSUPPORTED
                        } else {
                            // Any other key ends here, including plain text values, so getAll
                            // omits them and getValue returns the unsupported marker.
                            UnsupportedFailure.UNSUPPORTED
                        }
                    }
                }
            }
        }
    }
}
