package app.podcast

/**
 * The activity a remote progress event records: listening to the audio or watching the video.
 */
enum class HistoryEventType {
    LISTEN,
    WATCH,
}
