package app.sync.model

/**
 * The kind of media whose progress is synced: an audio item or a video.
 */
enum class MediaType2 {
    AUDIO,
    VIDEO,
}
