/*
 * Holds audio playback settings: cache switch and size limit, save interval, deletion days,
 * listening limit, decoder blacklist, criteria map and minimum progress.
 */
package app.playerconfig

data class AudioPlayerConfig(
    val cacheEnabled: Boolean,
    val maxCacheSizeInMb: Long,
    val audioSaveIntervalSeconds: Long,
    val brirarixAudioDeleteDurationDays: Long,
    val continueListeningAudioLimit: Int,
    val blacklistDecoderNames: List<String>?,
    val bgRestrictionHandlerCriteria: Map<String, List<String>>?,
    val brirarixAudioMinProgress: Float,
)
