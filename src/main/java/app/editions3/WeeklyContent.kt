package app.editions3

/** What the weekly editions screen shows; Empty until something is loaded. */
sealed class WeeklyContent {
    object Empty : WeeklyContent()
}
