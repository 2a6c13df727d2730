package app.screens

/**
 * The screen a piece of content was opened from, as the content's models and the analytics of
 * the screens that open it carry it.
 */
enum class ContentSource {
    FOR_YOU_ALL_TOPICS,
    HOME,
    VIDEO_INSIDER,
}
