package app.splash

/**
 * Where the splash screen's animation is: not begun yet, running, or done.
 */
enum class LoadState {
    UNINITIALIZED,
    STARTED,
    FINISHED,
}
