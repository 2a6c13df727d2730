package app.textscale

/**
 * The reader's text size steps, from smallest to largest; Default is the middle step that screens
 * start at.
 */
enum class TextScale {
    S,
    M,
    L,
    XL,
    XXL;

    companion object {
        val Default: TextScale = M
    }
}
