package com.priraro.liskov.core.config.remoteconfig

import app.config.types.Failure
import com.squareup.moshi.JsonClass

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
data class DownloadConfigGroup(
    val editionDownloadLimit: Int,
    val podcastDownloadLimit: Int = -1,
    val pdfDownloadLimit: Int = -1,
    val concurrentEditionDownload: Int,
    val concurrentPdfDownload: Int = -1,
    val concurrentPodcastDownload: Int = -1,
    val concurrentQaoDownload: Int = -1,
    val staleDownloadCleanupInMinute: Long = 0L,
    val downloadsReconcileRefreshIntervalInMinute: Long = 0L,
    val downloadAutoStopThrottleInMinute: Long = -1,
    val autoDownloadPromptExpiryMins: Long = -1,
    val toQueueMaxRetryAttempts: Int = 5,
    val toQueueRetryBaseDelaySecs: Long = 30,
    val toQueueRetryMaxDelaySecs: Long = 1800,
) : Failure(RemoteConfigKey.DOWNLOAD_CONFIG.id)
