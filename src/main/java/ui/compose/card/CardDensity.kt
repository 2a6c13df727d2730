package ui.compose.card

/**
 * How much of a collection card is shown, from a full-bleed takeover down to a compact row.
 */
enum class CardDensity {
    TAKEOVER,
    LEAD,
    PROMINENT_IMAGE,
    STANDARD,
    COMPACT,
}
