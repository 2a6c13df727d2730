/*
 * Contract for fetching remote configuration and reading the foreground download batch size.
 */
package com.priraro.lamarr.core

interface RemoteConfigurationService {
    suspend fun fetchConfiguration(): Boolean
    val foregroundDownloadBatchSize: Long
}
