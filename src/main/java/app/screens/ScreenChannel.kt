package app.screens

/** The analytics back ends whose page views ScreenVisibility filters by screen name. */
enum class ScreenChannel {
    TEALIUM,
    ELRIFEN,
}
