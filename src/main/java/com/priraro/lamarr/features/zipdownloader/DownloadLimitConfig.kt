/*
 * Carries a single integer edition limit as an immutable value holder.
 */
package com.priraro.lamarr.features.zipdownloader

data class DownloadLimitConfig(
    val maxEditions: Int
)
