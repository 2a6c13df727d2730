/*
 * Carries the state of a media playback as one immutable value and flattens it into a string-keyed
 * map for analytics events. toMap writes every property under a fixed snake_case key, so the map
 * always has thirteen entries, whatever the values.
 */
package app.analytics.info

data class MediaInfo(
    val mediaDuration: Long,
    val mediaProgress: Double,
    val mediaPlaySpeed: Float,
    val mediaType: String,
    val mediaPlayType: String,
    val mediaPlayerType: String,
    val mediaDownloaded: Boolean,
    val mediaStorage: String,
    val mediaQueueType: String,
    val mediaCustomQueueSize: Int,
    val mediaPlaylistId: String = "",
    val mediaPlaybackType: String = "",
    val mediaTextToSpeech: Boolean = false,
) {

  /**
   * The last three keys are written even when their constructor defaults were used, so they then
   * hold an empty string or false.
   */
  fun toMap(): Map<String, Any?> {
    return mapOf(
        "media_duration" to mediaDuration,
        "media_progress" to mediaProgress,
        "media_play_speed" to mediaPlaySpeed,
        "media_type" to mediaType,
        "media_play_type" to mediaPlayType,
        "media_player_type" to mediaPlayerType,
        "media_downloaded" to mediaDownloaded,
        "media_storage" to mediaStorage,
        "media_queue_type" to mediaQueueType,
        "media_custom_queue_size" to mediaCustomQueueSize,
        "media_playlist_id" to this.mediaPlaylistId,
        "media_playback_type" to this.mediaPlaybackType,
        "media_text_to_speech" to this.mediaTextToSpeech,
    )
  }

  companion object {

    /**
     * Every name here is also a key that toMap writes, and the names appear in the same order.
     */
    val mediaKeys = listOf(
        "media_duration",
        "media_progress",
        "media_play_speed",
        "media_type",
        "media_play_type",
        "media_player_type",
        "media_downloaded",
        "media_storage",
        "media_queue_type",
        "media_custom_queue_size",
        "media_playlist_id",
    )
  }
}
