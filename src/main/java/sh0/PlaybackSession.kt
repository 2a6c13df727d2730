package sh0

/**
 * What a playable track tells the playback session about itself: its id, place in the queue,
 * where listening stopped, its tag and length, the show's type and whether it is an AI narration
 * played in place of the article's own audio. audio.model.AudioTrack implements it.
 */
interface PlaybackSession {
    val trackId: String
    val order: Int
    val lastPlaybackPosition: Long
    val contentTag: String
    val duration: Long
    val showType: String?
    val isAiNarrationFallback: Boolean
}
