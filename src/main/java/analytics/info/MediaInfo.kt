/*
 * Describes media playback state and flattens it into an analytics property map with one
 * snake_case key per property, thirteen in all. The last three properties default to empty strings
 * or false when not given. MEDIA_KEYS is a separate hand-written list and is not derived from
 * toMap.
 */
package analytics.info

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
    val mediaTextToSpeech: Boolean = false) {

    companion object {
        /**
         * Holds eleven of the thirteen keys toMap writes; media_playback_type and
         * media_text_to_speech are not in it.
         */
        val MEDIA_KEYS: List<String> = listOf(
            "media_duration", "media_progress", "media_play_speed", "media_type",
            "media_play_type", "media_player_type", "media_downloaded", "media_storage",
            "media_queue_type", "media_custom_queue_size", "media_playlist_id")
    }

    /**
     * Every key is always present, so defaulted properties appear as "" or false rather than being
     * left out.
     */
    fun toMap(): Map<String, Any> {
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
            "media_playlist_id" to mediaPlaylistId,
            "media_playback_type" to mediaPlaybackType,
            "media_text_to_speech" to mediaTextToSpeech,
        )

    }
}
