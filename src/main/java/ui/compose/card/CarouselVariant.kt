package ui.compose.card

/**
 * How prominently a card in a carousel is drawn. The title style is chosen by the entry's order,
 * from the largest (TAKEOVER) to the smallest (STANDARD_CAROUSEL).
 */
enum class CarouselVariant {
    TAKEOVER,
    LEAD,
    LARGE,
    STANDARD,
    STANDARD_CAROUSEL,
}
