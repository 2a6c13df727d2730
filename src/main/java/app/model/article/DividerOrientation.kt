package app.model.article

/** Which way a collection item's divider runs: across under an item, or upright between two cards of a row. */
enum class DividerOrientation {
    HORIZONTAL,
    VERTICAL,
}
