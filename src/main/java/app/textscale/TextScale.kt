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

    /** The step's place from 1 (smallest) to 5, as the text size page's slider shows it. */
    val level: Int get() = ordinal + 1

    companion object {
        val Default: TextScale = M
    }
}
