package app.audio.teaser

/**
 * The two shapes a teaser image is drawn in: a square cover on a coloured panel, or a landscape
 * picture at about 16:9.
 */
enum class CtaFragment {
    SQUARE,
    LANDSCAPE,
}
