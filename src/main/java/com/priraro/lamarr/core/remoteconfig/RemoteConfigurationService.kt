/*
 * Declares the app's remote settings: a suspending fetch reporting a boolean result, then
 * synchronous getters for download concurrency limits, batch and page sizes, a reconcile interval,
 * feature toggles and Sentry sampling values.
 */
package com.priraro.lamarr.core.remoteconfig

interface RemoteConfigurationService {
    suspend fun fetchConfiguration(): Boolean
    fun getDownloadConcurrentLimit(): Long
    fun getEditionDownloadConcurrentLimit(): Long
    fun getEpisodeDownloadConcurrentLimit(): Long
    fun getForegroundDownloadBatchSize(): Long
    fun getEditionDownloadReconcileIntervalInMs(): Long
    fun getVideoCarouselPageSize(): Long
    fun getEditionDownloadReconcilerEnabled(): Boolean
    fun getSentrySamplingOverride(): Boolean
    fun getSentryErrorSampleRate(): Double
    fun getSentryTraceSampleRate(): Double
    fun getNativeDownloadComponentEnabled(): Boolean
    fun getDownloadPreSignedUrlEnabled(): Boolean
}
