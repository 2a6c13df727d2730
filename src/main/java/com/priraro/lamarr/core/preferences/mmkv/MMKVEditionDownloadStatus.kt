/*
 * One edition's download status with its timestamp, as held in the persisted list.
 */
package com.priraro.lamarr.core.preferences.mmkv

data class MMKVEditionDownloadStatus(
    val status: String,
    val editionId: String,
    val timestamp: Long,
)
