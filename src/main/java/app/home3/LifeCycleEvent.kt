package app.home3

/**
 * The app's lifecycle events that the home reacts to: the home route's pull to refresh sends
 * BACKGROUND_TO_FOREGROUND, the path of the app coming back to the foreground, which fetches the
 * home again.
 */
enum class LifeCycleEvent {
    BACKGROUND_TO_FOREGROUND,
}
