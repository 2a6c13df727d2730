package tooltip

/**
 * Where a tooltip goes across the screen, relative to its anchor (see [OffsetCalculator]).
 * Vertically every placement prefers the space above the anchor and takes the space below when
 * the tooltip does not fit above.
 */
enum class TooltipPosition2 {
    /** Centred on the anchor, moved in from the window's edges when it would cross them. */
    AUTO,

    /** Centred in the window, whatever the anchor's horizontal position. */
    CENTER,

    /** Starting at the anchor's start edge, moved in from the window's far edge when needed. */
    DIRECT_ANCHOR,
}
