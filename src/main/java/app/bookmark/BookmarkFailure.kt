package app.bookmark

/** Why the saved articles could not be loaded; None when they could. */
enum class BookmarkFailure {
    None,
    Network,
    Generic,
}
