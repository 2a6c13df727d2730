package app.audio.teaser

/**
 * Where an article card's fly title puts its theme icon: START beside the title, ABOVE over it.
 */
enum class FlyTitlePlacement {
    START,
    ABOVE,
}
