package app.audio.teaser

/** The episode toolbar's colours: on the normal background, or on an inverse (dark) one. */
enum class ToolbarVariant {
    DEFAULT,
    INVERSE,
}
