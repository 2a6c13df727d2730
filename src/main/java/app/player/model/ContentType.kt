package app.player.model

/**
 * Whether a video is on demand or a live stream.
 */
enum class ContentType {
    VOD,
    LIVE,
}
