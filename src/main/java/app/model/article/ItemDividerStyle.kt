package app.model.article

/**
 * How far a collection item's divider reaches: across the whole item, or a short rule at its
 * start.
 */
enum class ItemDividerStyle {
    FULL,
    SHORT,
}
