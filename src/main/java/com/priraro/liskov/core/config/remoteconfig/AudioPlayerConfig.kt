package com.priraro.liskov.core.config.remoteconfig

import app.config.types.Failure
import com.squareup.moshi.JsonClass

/**
 * @param maxCacheSizeInMb: Max cache size can support for audio media content.
 * @param audioSaveIntervalSeconds: How often to save audio progress.
 * @param brirarixAudioDeleteDurationDays: Number of days to keep Brirarix episodes.
 */
@JsonClass(generateAdapter = true)
data class AudioPlayerConfig(
    val maxCacheSizeInMb: Long = 40,
    val audioSaveIntervalSeconds: Long = 0,
    val brirarixAudioDeleteDurationDays: Long = 0,
    val brirarixAudioMinProgress: Float = 0.005f,
    val continueListeningAudioLimit: Int = 8,
    val blacklistDecoderNames: List<String>? = null,
    val bgRestrictionHandlerCriteria: Map<String, Any>? = null
) : Failure(RemoteConfigKey.AUDIO_PLAYER_CONFIG.id)
