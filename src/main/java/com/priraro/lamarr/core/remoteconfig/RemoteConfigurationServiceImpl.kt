/*
 * Serves settings mostly from Firebase Remote Config, whose XML defaults are registered at
 * construction and replaced once fetchConfiguration activates fetched values. Each getter reads
 * the currently active value synchronously, so results before activation are the defaults. The
 * Sentry sampling override instead comes from local preferences, and the native download flag
 * prefers feature flags persisted as JSON over the remote value.
 */
package com.priraro.lamarr.core.remoteconfig

import com.priraro.lamarr.R
import com.priraro.lamarr.core.commons.FeatureFlags
import com.priraro.lamarr.core.preferences.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.tasks.await

class RemoteConfigurationServiceImpl(
    private val preferenceManager: PreferenceManager
) : RemoteConfigurationService {

    /**
     * A getter, not a stored field: every access calls getInstance, which returns the shared
     * instance for the default Firebase app.
     */
    private val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    init {
        // Asynchronous and not awaited; it lets getters return in-app defaults before any fetch.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    override suspend fun fetchConfiguration(): Boolean {
        // Suspends until fetch and activation finish; await rethrows a failed task, otherwise the
        // task's boolean is returned.
        return remoteConfig.fetchAndActivate().await()
    }

    override fun getDownloadConcurrentLimit(): Long {
        return remoteConfig.getLong(REMOTE_CONFIG_DOWNLOAD_CONCURRENT_LIMIT)
    }

    override fun getEditionDownloadConcurrentLimit(): Long {
        return remoteConfig.getLong(REMOTE_CONFIG_EDITION_DOWNLOAD_CONCURRENT_LIMIT)
    }

    override fun getEpisodeDownloadConcurrentLimit(): Long {
        return remoteConfig.getLong(REMOTE_CONFIG_EPISODE_DOWNLOAD_CONCURRENT_LIMIT)
    }

    override fun getForegroundDownloadBatchSize(): Long {
        return remoteConfig.getLong(REMOTE_CONFIG_FOREGROUND_DOWNLOAD_BATCH_SIZE)
    }

    override fun getEditionDownloadReconcileIntervalInMs(): Long {
        // Remote value is in minutes
        return remoteConfig.getLong(REMOTE_CONFIG_DOWNLOAD_REFRESH_INTERVAL) * 60000
    }

    override fun getVideoCarouselPageSize(): Long {
        return remoteConfig.getLong(REMOTE_CONFIG_VIDEO_CAROUSEL_PAGE_SIZE)
    }

    override fun getEditionDownloadReconcilerEnabled(): Boolean {
        return remoteConfig.getBoolean(REMOTE_CONFIG_DOWNLOAD_REFRESH_ENABLED)
    }

    override fun getSentrySamplingOverride(): Boolean {
        // Read from local preferences, not remote config; false when never set.
        return preferenceManager.getBoolean("sentry_sampling_override", false)
    }

    override fun getSentryErrorSampleRate(): Double {
        return remoteConfig.getDouble(REMOTE_CONFIG_SENTRY_ERROR_SAMPLE_RATE)
    }

    override fun getSentryTraceSampleRate(): Double {
        return remoteConfig.getDouble(REMOTE_CONFIG_SENTRY_TRACE_SAMPLE_RATE)
    }

    override fun getNativeDownloadComponentEnabled(): Boolean {
        return fetchNativeDownloadComponentEnabled()
    }

    private fun fetchNativeDownloadComponentEnabled(): Boolean {
        // When the persisted marker is true, only the stored JSON decides and remote config is not
        // consulted.
        return if(preferenceManager.getBoolean("are_feature_flags_persisted", false)) {
            var featureFlags: Boolean
            val featureFlagsString = preferenceManager.getString("persisted_feature_flags", "")
            try {
                // Malformed or missing JSON makes parsing or the field access throw, which is
                // caught and turns the flag off.
                val featureFlagsObject = Gson().fromJson(featureFlagsString, FeatureFlags::class.java)
                featureFlags = featureFlagsObject.flagNativeDownloadComponentEnabled
            } catch (exception: Exception) {
                featureFlags = false
            }
            featureFlags
        } else {
            // Without persisted flags, the active remote value, or its XML default, decides.
            remoteConfig.getBoolean(REMOTE_CONFIG_NATIVE_DOWNLOAD_COMPONENT_ENABLED)
        }
    }

    override fun getDownloadPreSignedUrlEnabled(): Boolean {
        return remoteConfig.getBoolean(REMOTE_CONFIG_DOWNLOAD_PRE_SIGNED_URL_ENABLED)
    }

    /**
     * Parameter names read by the getters above; changing one changes which remote parameter is
     * read.
     */
    companion object {
        const val REMOTE_CONFIG_DOWNLOAD_CONCURRENT_LIMIT = "download_concurrent_limit"
        const val REMOTE_CONFIG_EPISODE_DOWNLOAD_CONCURRENT_LIMIT = "episode_download_concurrent_limit"
        const val REMOTE_CONFIG_EDITION_DOWNLOAD_CONCURRENT_LIMIT = "edition_download_concurrent_limit"
        const val REMOTE_CONFIG_FOREGROUND_DOWNLOAD_BATCH_SIZE = "foreground_download_batch_size"
        const val REMOTE_CONFIG_DOWNLOAD_REFRESH_ENABLED = "download_refresh_enabled"
        /**
         * Read as minutes and converted to milliseconds by the reconcile interval getter.
         */
        const val REMOTE_CONFIG_DOWNLOAD_REFRESH_INTERVAL = "download_refresh_interval"
        const val REMOTE_CONFIG_VIDEO_CAROUSEL_PAGE_SIZE = "video_carousel_page_size"
        const val REMOTE_CONFIG_SENTRY_ERROR_SAMPLE_RATE = "sentry_error_sample_rate"
        const val REMOTE_CONFIG_SENTRY_TRACE_SAMPLE_RATE = "sentry_trace_sample_rate"
        const val REMOTE_CONFIG_NATIVE_DOWNLOAD_COMPONENT_ENABLED = "flag_native_download_component_enabled"
        const val REMOTE_CONFIG_DOWNLOAD_PRE_SIGNED_URL_ENABLED = "download_pre_signed_url_enabled"
    }
}
