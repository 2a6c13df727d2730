/*
 * Backs the configuration contract with Firebase Remote Config: XML defaults are registered when
 * an instance is built, fetchConfiguration fetches and activates remote values, and the batch size
 * is read fresh on every access.
 */
package com.priraro.lamarr.core

import com.priraro.lamarr.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await

class RemoteConfigurationServiceImpl : RemoteConfigurationService {

    init {
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /**
     * No instance is stored; each access goes through getInstance.
     */
    private val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    override suspend fun fetchConfiguration(): Boolean {
        // Suspends until the Firebase task completes and returns its Boolean result.
        return remoteConfig.fetchAndActivate().await()
    }

    override val foregroundDownloadBatchSize: Long
        get() = remoteConfig.getLong("foreground_download_batch_size")

    companion object
}
