package ui.compose.card

/**
 * How ArticleCardSplitTop shares its row: imageWeight is the text column's weight against the
 * image's 1f, so the standard card gives the image a third of the row and the prominent one half.
 */
enum class CardStyle(val imageWeight: Float) {
    STANDARD(2f),
    PROMINENT_IMAGE(1f),
}
