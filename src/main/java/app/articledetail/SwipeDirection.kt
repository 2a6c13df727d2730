package app.articledetail

/**
 * Which way the article pager moved: Right to a later page, Left to an earlier one, None when the
 * page did not change.
 */
enum class SwipeDirection {
    Left,
    Right,
    None,
}
