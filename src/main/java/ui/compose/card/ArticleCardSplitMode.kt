package ui.compose.card

/**
 * How ArticleCardSplit lays out its teaser: the standard card, a takeover collection's card (its
 * own padding, no in-brief look), or a card whose image takes half the width. The title's type
 * scale follows the position.
 */
enum class ArticleCardSplitMode {
    STANDARD,
    TAKEOVER,
    PROMINENT_IMAGE,
}
