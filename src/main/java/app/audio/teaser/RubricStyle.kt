package app.audio.teaser

/**
 * How an article card sets its rubric: STANDARD on regular cards, LARGE on takeover carousels.
 */
enum class RubricStyle {
    STANDARD,
    LARGE,
}
